/*
 * Pooled shell that flies straight to a target point and, on arrival, hurts enemies within its
 * radius of that point, then spawns an explosion and a sound. newObject reuses the first slot not
 * in use, whatever its action, or builds one, doubling the pool when every slot is busy. logic
 * moves the shell each tick and calls execute once it is within one step of the target. execute
 * marks it dead and frees its slot itself, which is why clear does nothing.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class Bullet extends BaseBullet {

	/**
	 * Hit radius, compared with squared distance in execute.
	 */
	public int r;

	public Playerr ani;
	private static int currIndex = 0;
	private static Bullet[] nodes = new Bullet[32];
	private boolean inUse;

	public Bullet(PMap map, int action, int hitRadius, float x, float y, float lineSpeed, int power, float tox, float toy) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(action, hitRadius, x, y, lineSpeed, power, tox, toy);
	}

	public static Bullet newObject(PMap map, int action, int hitRadius, float x, float y, float lineSpeed, int power, float tox,
			float toy) {
		for (int i = 0; i < nodes.length; i++) {
			// Slots fill in order and only releasePool empties them, so the first null ends the
			// used run.
			if (nodes[i] == null) {
				nodes[i] = new Bullet(map, action, hitRadius, x, y, lineSpeed, power, tox, toy);
				return nodes[i];
			}
			if (!nodes[i].isInUse()) {
				return nodes[i].set(action, hitRadius, x, y, lineSpeed, power, tox, toy);
			}
		}
		// Every slot busy: copy into an array twice as long, e.g. 32 to 64, and retry, which fills
		// slot 32.
		int newSize = nodes.length * 2;
		System.out.println("Bullet Pool Doble List: " + newSize);
		Bullet[] nodesTmp = new Bullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			nodesTmp[i] = nodes[i];
		}
		nodes = nodesTmp;
		return newObject(map, action, hitRadius, x, y, lineSpeed, power, tox, toy);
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
	}

	public Bullet set(int action, int hitRadius, float x, float y, float lineSpeed, int power, float tox, float toy) {
		setInUse(true);
		this.dead = false;
		this.r = hitRadius;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = lineSpeed;
		this.tox = tox;
		this.toy = toy;
		this.ani.setAction(action, -1);
		return this;
	}

	@Override
	public void execute() {

		this.dead = true;
		// The slot is freed here rather than in clear.
		setInUse(false);
		for (Role role = map.roleList.start; role != null; role = role.next) {
			if (role instanceof BaseEnemy) {
				BaseEnemy enemy = (BaseEnemy) role;
				if ((tox - enemy.x) * (tox - enemy.x) + (toy - enemy.y) * (toy - enemy.y) < r * r) {
					// Hurts only enemies with the shell's own walk type; walkType 2 hits every
					// type.
					if (walkType == enemy.bean.walkType || walkType == 2) {
						enemy.hurt(power, false);
					}
				}
			}
		}

		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x, y, true));
		if (Global.enableSound) {
			SoundPlayer.play(Sys.soundRoot + "explo0.ogg");
		}
	}

	public boolean isInUse() {
		return inUse;
	}

	@Override
	public void logic() {

		if (dead)
			return;
		// The squared distance is cut to int before the root. Less than one step left counts as
		// arrival, e.g. 3 away at speed 4 snaps onto the target instead of overshooting it.
		if (Tool.sqrt((int) ((x - tox) * (x - tox) + (y - toy) * (y - toy))) < lineSpeed) {
			x = tox;
			y = toy;
			execute();
		} else {
			float[] ret = calcSpeed(x, y, tox, toy, lineSpeed);
			x += ret[0];
			y += ret[1];
			getAngle();
			// Turns the sprite to the heading that getAngle just computed.
			ani.setRotate(-angle);
			ani.playAction();
		}
	}

	@Override
	public void paint(Graphics g, float offsetX, float offsetY) {
		ani.paint(g, x + offsetX, y + offsetY);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}
}
