package com.brivavan.engine.map.sprite;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.ai.AI;
import com.brivavan.j2me.lcdui.Graphics;

public class Role extends Block {
	public Role pre, next;
	public Entity entity;
	public PMap map;
	public Role target;
	public Playerr anim;
	public String name;
	public float moveX, moveY;
	protected int[] path;
	protected int pIndex;
	protected float speed;
	public int xTile, yTile;
	public boolean notifyChangedTile;
	protected AI ai;

	public Role() {
	}

	public Role(int gi, Role target, Entity entity, PMap map) {
		this.target = target;
		this.entity = entity;
		this.map = map;
	}

	public void setBaseLoc(float x, float y) {
	}

	public void setSpeed(float s) {
		speed = s;
	}

	public float getSpeed() {
		return speed;
	}

	public int getDirect() {
		return 0;
	}

	public void setCollidable(boolean c) {
	}

	public void setMoveStyle(int s) {
	}

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPath(int[] p) {
		path = p;
		pIndex = 0;
	}

	public boolean walkTo(int px, int py) {
		return false;
	}

	public boolean canWalkTo(int px, int py) {
		return false;
	}

	public boolean inPath() {
		return path != null && pIndex < path.length;
	}

	public boolean isStand() {
		return moveX == 0 && moveY == 0;
	}

	public boolean isLocked() {
		return false;
	}

	public void logic() {
	}

	public void move(PMap map) {
	}

	public void moveUp(PMap map, boolean add) {
	}

	public void moveDown(PMap map, boolean add) {
	}

	public void moveLeft(PMap map, boolean add) {
	}

	public void moveRight(PMap map, boolean add) {
	}

	protected boolean extraMove(PMap map) {
		return false;
	}

	protected void playAniState(PMap map) {
	}

	public void drawBody(Graphics g, float x, float y) {
	}

	public boolean inScreen(float sx, float sy, int sw, int sh) {
		return true;
	}

	public float getDistance(Role r) {
		return getDistance(r.x, r.y);
	}

	public float getDistance(float px, float py) {
		return (float) Math.sqrt((px - x) * (px - x) + (py - y) * (py - y));
	}

	public void init() {
	}

	public void setRect() {
	}

	public void reload() {
	}
}
