/*
 * Plane that moves right by lineSpeed each tick and drops a salvo of five bombs every 60 pixels,
 * one from each of the first five collision areas of its first frame, each with a small random
 * offset. The bombs fall bomberHeight and drift at half the plane's speed. The plane dies once it
 * is 200 pixels past the map's right edge.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;

public class Bomber extends BaseBullet {
	/**
	 * Fall distance for each dropped bomb, and the gap between the plane and its shadow.
	 */
	public static final int bomberHeight = 150;
	public int exploRadius;
	private int index = 0;
	public Playerr ani;
	public CollisionArea dropArea;
	public int aniNo;

	public Bomber(Playerr ani, PMap map, int aniNo, float x, float y, float tox, float toy, int lineSpeed, int power, int exploRadius) {
		this.ani = ani;
		this.map = map;
		this.aniNo = aniNo;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.lineSpeed = lineSpeed;
		this.power = power;
		this.exploRadius = exploRadius;
		dropArea = this.ani.getFrame(0).getCollisionArea(0);
	}

	@Override
	public void clear() {
		// Clears the animation the constructor was given, so the caller must not use it
		// afterwards.
		ani.clear();
		ani = null;
	}

	public void execute(int index) {
		dropArea = ani.getFrame(0).getCollisionArea(index);
		LSDefenseMapManager.addExplo(Bomb.newObject(Sys.spriteRoot + "Bomb", map, 0, x + dropArea.centerX() + Tool.getRandom(20) - 10, y + dropArea.centerY() + Tool.getRandom(20) - 10, bomberHeight, lineSpeed / 2, exploRadius, power));
	}

	@Override
	public void logic() {
		if (dead)
			return;

		x += lineSpeed;

		ani.playAction(aniNo, -1);

		// drop a bomb from each of the five drop points every 60 pixels
		if(x % 60 == 0){
			execute(0);
			
			execute(1);
			
			execute(2);
			
			execute(3);
			
			execute(4);
		}

		if (x > map.mapRealWidth + 200) {
			this.dead = true;
		}
	}

	@Override
	public void paint(Graphics g, float offsetX, float offsetY) {
		g.setColor(0, 0, 0, 0.5f);
		// Shadow sits bomberHeight below the plane and is drawn first so the plane covers it.
		ani.paint(g, x + offsetX, y + bomberHeight + offsetY);
		g.setColor(1, 1, 1, 1f);
		ani.paint(g, x + offsetX, y + offsetY);

	}
}
