/*
 * Pooled bomb that falls from a drop point to a ground line `height` below it, drifting sideways,
 * and blasts ground enemies when it lands. newObject hands out a free pooled bomb loaded from the
 * same animation file, or builds a new one, and set restarts its flight. logic steps the fall each
 * tick and explodes once y sits on the ground line; paint draws a shadow on that line under the
 * bomb. clear only marks the slot free, while releasePool frees every animation and empties the
 * pool, so no pooled bomb may be used after it.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class Bomb extends BaseBullet {
	/**
	 * Spin counter; logic adds one each tick and turns the sprite by its negative, so the bomb
	 * spins at a steady rate.
	 */
	private int angleSet;
	public float height;
	/**
	 * True from set until clear; newObject reuses only bombs with this false.
	 */
	private boolean inUsing;
	public float gravity = 0.3f;
	public float radius;
	public float startY;
	public float vy;
	public float x;
	public float y;
	public Playerr ani;
	private static int currIndex = 0;
	/**
	 * Shared by all bombs; it doubles when no slot fits.
	 */
	private static Bomb[] nodes = new Bomb[16];

	public Bomb(String aniPath, PMap map, int action, float x, float y, float height, float lineSpeed, float radius, int power) {
		ani = new Playerr(aniPath, true, true);
		set(action, map, x, y, height, lineSpeed, radius, power);
	}

	public static Bomb newObject(String aniPath, PMap map, int action, float x, float y, float height, float lineSpeed,
			float radius, int power) {
		// Gives the path one form for the match below, e.g. "Bomb" and "Bomb.bin" both become
		// "Bomb.bin".
		if (!aniPath.endsWith(".bin")) {
			aniPath += ".bin";
		}
		for (int i = 0; i < nodes.length; i++) {
			// Slots fill in order and only releasePool empties them, so the first null ends the
			// used run.
			if (nodes[i] == null) {
				nodes[i] = new Bomb(aniPath, map, action, x, y, height, lineSpeed, radius, power);
				return nodes[i];
			}
			// A free bomb is reused only if its animation came from the same file, because set
			// changes the action but never reloads the animation.
			if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(aniPath)) {
				return nodes[i].set(action, map, x, y, height, lineSpeed, radius, power);
			}
		}
		// Nothing fit: copy into an array twice as long and retry, e.g. 16 busy slots grow to 32
		// and the retry builds a bomb in slot 16.
		int newSize = nodes.length * 2;
		System.out.println("Bomb Pool Doble List: " + newSize);
		Bomb[] nodesTmp = new Bomb[newSize];
		for (int i = 0; i < nodes.length; i++) {
			nodesTmp[i] = nodes[i];
		}
		nodes = nodesTmp;
		return newObject(aniPath, map, action, x, y, height, lineSpeed, radius, power);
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

	@Override
	public void clear() {
		inUsing = false;
	}

	@Override
	public void logic() {
		if (dead)
			return;
		// An exact match works because the clamp below pins y to this value once the fall passes
		// it, so the bomb explodes on the tick after it lands.
		if (y == startY + height) {
			dead = true;

			if (Global.enableSound) {
				SoundPlayer.play(Sys.soundRoot + "bomb_explo.ogg");
			}
			LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x, y));
			ScFuncLib.shock(6, 3);
			for (Role r = map.roleList.start; r != null; r = r.next) {
				if (r instanceof BaseEnemy) {
					BaseEnemy enemy = (BaseEnemy) r;
					// Compares squared distances to avoid a root; an enemy exactly `radius` away
					// is missed.
					if ((x - enemy.x) * (x - enemy.x) + (y - enemy.y) * (y - enemy.y) < radius * radius) {
						if (enemy.bean.walkType == BaseEnemy.WALK_GROUND) {
							float hpBefore = enemy.hp;
							enemy.hurt(power, false);
							// Counts a kill only on the hit that takes hp from above zero to zero
							// or below, so hurting an already dead enemy does not count.
							if (hpBefore > 0 && enemy.hp <= 0) {
								LSDefenseCover.instance.bomberKilled++;
								// These checks run again on every later kill, so getAchieve can be
								// called for an achievement already reached.
								if (LSDefenseCover.instance.bomberKilled >= 1000) {
									LSDefenseMapManager.instance.getAchieve(21);
								}
								if (LSDefenseCover.instance.bomberKilled >= 10000) {
									LSDefenseMapManager.instance.getAchieve(22);
								}
								if (LSDefenseCover.instance.bomberKilled >= 100000) {
									LSDefenseMapManager.instance.getAchieve(23);
								}
							}
						}
					}
				}
			}
		}
		// The fall speed grows by gravity each tick. With gravity = 0.3 and height 150, the drop after n ticks
		// is 0.3·n(n+1)/2: 148.8 at tick 31 and 158.4 at tick 32. So y is clamped at tick 32 and
		// the bomb explodes at tick 33.
		vy += gravity;
		y += vy;
		x += lineSpeed;
		angleSet++;
		ani.setRotate(-angleSet);
		// Pins y to the ground line so the equality test at the top fires next tick.
		if (y > startY + height) {
			y = startY + height;
		}
		ani.playAction();
	}

	@Override
	public void paint(Graphics g, float x, float y) {
		if (dead)
			return;
		// Shadow: the same frame in half-transparent black on the ground line under the bomb's x.
		g.setColor(0, 0, 0, 0.5f);
		this.ani.paint(g, this.x + x, startY + height + y);
		// Restores opaque white so the bomb and later draws are not tinted.
		g.setColor(1, 1, 1, 1f);
		this.ani.paint(g, this.x + x, this.y + y);
	}

	public Bomb set(int action, PMap map, float x, float y, float height, float lineSpeed, float radius, int power) {
		this.map = map;
		this.x = x;
		this.y = y;
		this.startY = y;
		this.height = height;
		this.lineSpeed = lineSpeed;
		this.radius = radius;
		this.power = power;
		// The fall restarts from rest at the new drop point, which also becomes startY.
		this.vy = 0;
		this.angleSet = 0;
		this.dead = false;
		this.inUsing = true;
		this.ani.setAction(action, 1);
		return this;
	}
}
