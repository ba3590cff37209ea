package com.brivavan.engine.map;

import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;

public class MapManager extends BaseSystem {
	public SimpleGame game;
	public PMap map;
	public Entity entity = new Entity();
	protected Role[] heroes;
	protected int heroSum = 1;
	protected CollisionArea[] menuArea;

	public MapManager(SimpleGame game) {
		this.game = game;
	}

	public void initDefaultStart() {
		initMap();
		initHero();
	}

	public void loadDefaultMap() {
	}

	public Role getMainHero() {
		return heroes == null ? null : heroes[0];
	}

	protected void roleMove() {
	}

	protected void initHero() {
	}

	protected void initMap() {
	}

	protected void drawNormal(Graphics g, float offsetX, float offsetY) {
	}

	public void init() {
	}

	public void clear() {
	}

	public void logic() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void paintHUD(Graphics g) {
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
	}
}
