/*
 * Pooled laser beam drawn from a start point to a target point for as long as one run of animation
 * action 12 lasts. set reads the beam thickness from the current frame's first module and works
 * out the beam's length, its angle and a tenth of its vector. logic picks a new random shift each
 * tick and marks the beam dead and free when the animation ends. paint draws the beam additively
 * along that line, moved by the shift. execute is empty, so the beam deals no damage in this
 * class.
 */
package com.brivavan.littlesoldiers.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

import java.util.Vector;

public class BulletLine extends BaseBullet {
	private float dx, dy;

	private boolean inUse;

	private static int currIndex = 0;
	private static BulletLine[] nodes = new BulletLine[32];

	public float tox;
	public float toy;

	private float distance;
	private float angle;
	private BaseEnemy target;
	/**
	 * Reset to hold only the current target on each set.
	 */
	private Vector<BaseEnemy> targeted;
	private int reflectRange;
	private int reflectTime;

	private Playerr ani;
	private float laserSize, laserHeight;

	/**
	 * Random shift, counted in tenths of the beam, chosen anew each tick.
	 */
	private int jitter;

	public BulletLine(PMap map, float x, float y, float tox, float toy, int reflectTime, int power, BaseEnemy target) {
		reflectRange = 120;
		targeted = new Vector<BaseEnemy>();
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(map, x, y, tox, toy, reflectTime, power, target);
	}

	/**
	 * Same pool scheme as the other bullets: the first null slot builds a new beam, the first free
	 * slot is reused, and a full pool doubles before retrying; this one logs nothing when it
	 * grows.
	 */
	public static BulletLine newObject(PMap map, float x, float y, float tox, float toy, int reflectTime, int power, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new BulletLine(map, x, y, tox, toy, reflectTime, power, target);
				return nodes[i];
			}
			if (!nodes[i].isInUse()) {
				return nodes[i].set(map, x, y, tox, toy, reflectTime, power, target);
			}
		}

		BulletLine[] nodesTmp = new BulletLine[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			nodesTmp[i] = nodes[i];
		}
		nodes = nodesTmp;
		return newObject(map, x, y, tox, toy, reflectTime, power, target);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	public static void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}

	private BulletLine set(PMap map, float x, float y, float tox, float toy, int reflectTime, int power, BaseEnemy target) {
		this.dead = false;
		setInUse(true);
		ani.setAction(12, 1);
		// Half the region height of the first module becomes the beam thickness used in paint; it
		// depends on the action set just above.
		laserSize = ani.getCurrFrame().modules[0].textureRegion.getRegionHeight() / 2;
		laserHeight = ani.getCurrFrame().modules[0].textureRegion.getRegionWidth() / 2;
		this.map = map;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.reflectTime = reflectTime;
		this.power = power;
		this.target = target;
		targeted.clear();
		targeted.add(target);
		// One tenth of the beam vector. paint shifts the beam start by jitter of these steps, e.g.
		// jitter 3 moves it 30% of the way toward the target.
		dx = (tox - x) / 10;
		dy = (toy - y) / 10;
		// Beam length, used as the drawn width in paint.
		distance = (float) Math.sqrt((tox - x) * (tox - x) + (y - toy) * (y - toy));
		// Direction from the target back to the start, in degrees. paint turns by 180 minus this,
		// e.g. a target straight to the right gives atan2(0, negative) = 180, so no rotation.
		angle = MathUtils.atan2(y - toy, x - tox) * MathUtils.radiansToDegrees;
		return this;
	}

	@Override
	public void clear() {
		inUse = false;
	}

	public boolean isInUse() {
		return inUse;
	}

	@Override
	public void execute() {
	}

	@Override
	public void logic() {
		if (dead)
			return;

		jitter = Tool.getRandom(10);
		ani.playAction();
		// The beam lasts until this animation run reports its end, and then its slot is freed.
		if (ani.isEnd()) {
			this.dead = true;
			setInUse(false);
		}
	}

	@Override
	public void paint(Graphics g, float offsetX, float offsetY) {
		// Additive blending makes the beam glow over whatever lies under it.
		g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		{
			TextureRegion t = ani.getCurrFrame().modules[0].textureRegion;
			float x1 = x + offsetX;
			float y1 = y + offsetY;
			// draw the laser beam, jittered along its direction
			g.draw(t, x1 + dx * jitter, y1 - laserSize + dy * jitter, 0, laserSize / 2.0f, distance / 2.0f, laserSize, 0.5f, 0.5f, 180 - angle);
		}
		// Back to normal alpha blending; without this, every later draw would also be additive.
		g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}
}
