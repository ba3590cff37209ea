package com.brivavan.engine.map.sprite;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.ai.AI;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A moving map sprite. x is the horizontal centre and y the foot line. A role walks a path of
 * packed tiles, (tileY << 16) | tileX, from tile centre to tile centre.
 */
public class Role extends Block {
	public Role pre, next;
	public Entity entity;
	public PMap map;
	public Role target;
	public Playerr anim;
	public String name;
	/** Pixels still to go on the current step. */
	public float moveX, moveY;
	protected int[] path;
	protected int pIndex;
	protected float speed;
	public int xTile, yTile;
	public boolean notifyChangedTile;
	protected AI ai;
	/** 0 down, 1 up, 2 left, 3 right. */
	private int direct;

	public Role() {
	}

	/**
	 * @param gi the id, by which the role list tells roles apart
	 */
	public Role(int gi, Role target, Entity entity, PMap map) {
		id = gi;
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

	/**
	 * The facing of the last step: 0 down, 1 up, 2 left, 3 right.
	 */
	public int getDirect() {
		return direct;
	}

	public void setCollidable(boolean c) {
	}

	public void setMoveStyle(int s) {
	}

	/**
	 * Moves to (x, y) and works out the tile, raising notifyChangedTile when it differs from the
	 * last one.
	 */
	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
		int tx = (int) x / PMap.tileWH;
		int ty = (int) y / PMap.tileWH;
		notifyChangedTile = tx != xTile || ty != yTile;
		xTile = tx;
		yTile = ty;
	}

	/**
	 * A fixed route of packed tiles, walked from its first entry.
	 */
	public void setPath(int[] p) {
		path = p;
		pIndex = 0;
	}

	/**
	 * Asks the entity for a route to the tile holding pixel (px, py). A new route is walked from
	 * entry 1, as entry 0 is the tile the role stands on. On failure the old route is kept.
	 */
	public boolean walkTo(int px, int py) {
		int[] p = entity.request(this, px, py);
		if (p == null) {
			return false;
		}
		path = p;
		pIndex = 1;
		return true;
	}

	public boolean canWalkTo(int px, int py) {
		return entity.request(this, px, py) != null;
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

	/**
	 * One tick. Unless extraMove takes over, a standing role takes the next path entry as its
	 * step, and a moving one goes up to getSpeed() pixels along it, x first, then y.
	 */
	public void move(PMap map) {
		if (!extraMove(map)) {
			if (isStand()) {
				if (inPath()) {
					moveX = (path[pIndex] & 0xFFFF) * PMap.tileWH + PMap.tileWH / 2 - x;
					moveY = (path[pIndex] >>> 16) * PMap.tileWH + PMap.tileWH / 2 - y;
					pIndex++;
				}
			} else {
				float s = getSpeed();
				float dx = 0, dy = 0;
				if (moveX != 0) {
					dx = Math.max(-s, Math.min(s, moveX));
					direct = dx > 0 ? 3 : 2;
				} else {
					dy = Math.max(-s, Math.min(s, moveY));
					direct = dy > 0 ? 0 : 1;
				}
				moveX -= dx;
				moveY -= dy;
				setLocation(x + dx, y + dy);
			}
		}
		playAniState(map);
	}

	public void moveUp(PMap map, boolean add) {
	}

	public void moveDown(PMap map, boolean add) {
	}

	public void moveLeft(PMap map, boolean add) {
	}

	public void moveRight(PMap map, boolean add) {
	}

	/**
	 * A role's own movement; returning true skips the path walk for this tick.
	 */
	protected boolean extraMove(PMap map) {
		return false;
	}

	protected void playAniState(PMap map) {
	}

	public void drawBody(Graphics g, float x, float y) {
	}

	public void paint(Graphics g, float x, float y) {
		if (visible) {
			drawBody(g, x, y);
		}
	}

	@Override
	protected float getLeft() {
		return x - width / 2;
	}

	@Override
	protected float getTop() {
		return y - height;
	}

	/**
	 * Whether the role, drawn with offset (sx, sy), overlaps a screen of sw by sh.
	 */
	public boolean inScreen(float sx, float sy, int sw, int sh) {
		return getLeft() + sx < sw && getLeft() + width + sx > 0 && getTop() + sy < sh && y + sy > 0;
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

	/**
	 * Releases the animation; a role whose anim is null is taken as gone.
	 */
	@Override
	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
		}
	}

	public void reload() {
	}
}
