package com.brivavan.engine.map;

import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.BlankMap;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * The system that plays a map: it builds the map and its heroes and moves the roles.
 */
public class MapManager extends BaseSystem {
	public SimpleGame game;
	public PMap map;
	public Entity entity = new Entity(this);
	protected Role[] heroes;
	protected int heroSum = 1;
	protected CollisionArea[] menuArea;

	public MapManager(SimpleGame game) {
		this.game = game;
	}

	/**
	 * Builds a new, empty map and the heroes on it; the entity finds its paths on that map through
	 * this manager. The caller loads the map file next.
	 */
	public void initDefaultStart() {
		initMap();
		initHero();
	}

	public void loadDefaultMap() {
	}

	public Role getMainHero() {
		return heroes == null || heroSum == 0 ? null : heroes[0];
	}

	/**
	 * Moves every role once. A role that removes itself keeps its next link, so the walk goes on.
	 */
	protected void roleMove() {
		for (Role r = map.roleList.start; r != null; r = r.next) {
			r.move(map);
		}
	}

	protected void initHero() {
	}

	protected void initMap() {
		map = new BlankMap(this);
	}

	protected void drawNormal(Graphics g, float offsetX, float offsetY) {
	}

	public void init() {
	}

	public void clear() {
		if (map != null) {
			map.clear();
		}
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
