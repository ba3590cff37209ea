/*
 * Pooled cannon shell that flies straight to a target point. On arrival it hurts enemies of its
 * walk type within the hit radius, spawns an explosion and plays a sound chosen by level. The
 * level also sets how far below the shell its shadow is drawn. newObject reuses the first free
 * slot or builds a shell, doubling the pool when it is full. logic moves the shell each tick and
 * calls execute once it is within one step of the target; execute only marks it dead.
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

public class CannonBullet extends BaseBullet {

	/**
	 * Vertical gap between the shell and its shadow, chosen by level in set.
	 */
	public int cannonHeight;
	/**
	 * Squared hit radius, so execute compares squared distances with no root, e.g. radius 40
	 * stores 1600.
	 */
	public int r2;

	public int level;

	public Playerr ani;
	private static int currIndex = 0;
	private static CannonBullet[] nodes = new CannonBullet[8];
	private boolean inUse;

	public CannonBullet(PMap map, int level, int hitRadius, float x, float y, float lineSpeed, int power, float tox, float toy, int angle) {
		cannonHeight = 30;
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(level, hitRadius, x, y, lineSpeed, power, tox, toy, angle);
	}

	public static CannonBullet newObject(PMap map, int level, int hitRadius, float x, float y, float lineSpeed, int power, float tox,
			float toy, int angle) {
		for (int i = 0; i < nodes.length; i++) {
			// Slots fill in order and only releasePool empties them, so the first null ends the
			// used run.
			if (nodes[i] == null) {
				nodes[i] = new CannonBullet(map, level, hitRadius, x, y, lineSpeed, power, tox, toy, angle);
				return nodes[i];
			}
			if (!nodes[i].isInUse()) {
				return nodes[i].set(level, hitRadius, x, y, lineSpeed, power, tox, toy, angle);
			}
		}
		// E.g. all 8 slots busy grows the pool to 16, and the retry builds a shell in slot 8.
		int newSize = nodes.length * 2;
		System.out.println("CannonBullet Pool Doble List: " + newSize);
		CannonBullet[] nodesTmp = new CannonBullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			nodesTmp[i] = nodes[i];
		}
		nodes = nodesTmp;
		return newObject(map, level, hitRadius, x, y, lineSpeed, power, tox, toy, angle);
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

	/**
	 * Frees the slot once the dead shell leaves the bullet list. The animation stays attached for
	 * pooled reuse.
	 */
	@Override
	public void clear() {
		inUse = false;
	}

	public CannonBullet set(int level, int hitRadius, float x, float y, float lineSpeed, int power, float tox, float toy, int angle) {
		setInUse(true);
		this.dead = false;
		this.level = level;
		this.r2 = hitRadius * hitRadius;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = lineSpeed;
		this.tox = tox;
		this.toy = toy;
		this.angle = angle;
		// Levels outside 0 to 2 keep the height from this object's last use, or 30 when it is
		// newly built.
		if (level == 0) {
			cannonHeight = 30;
		} else if (level == 1) {
			cannonHeight = 40;
		} else if (level == 2) {
			cannonHeight = 50;
		}
		this.ani.setAction(4, -1);
		// The rotation is set once here; logic never turns the shell in flight.
		this.ani.setRotate(-angle);
		return this;
	}

	@Override
	public void execute() {
		this.dead = true;
		for (Role r = map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseEnemy) {
				BaseEnemy enemy = (BaseEnemy) r;
				if ((tox - enemy.x) * (tox - enemy.x) + (toy - enemy.y) * (toy - enemy.y) < r2) {
					// Same rule as Bullet: a matching walk type, or walkType 2 to hit every type.
					if (walkType == enemy.bean.walkType || walkType == 2) {
						enemy.hurt(power, false);
					}
				}
			}
		}
		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x, y));
		if (Global.enableSound) {
			// Levels outside 0 to 2 play no sound.
			if (level == 0) {
				if (Global.enableSound) {
					SoundPlayer.play(Sys.soundRoot + "cannon_explo0.ogg");
				}
			} else if (level == 1) {
				if (Global.enableSound) {
					SoundPlayer.play(Sys.soundRoot + "cannon_explo1.ogg");
				}
			} else if (level == 2) {
				if (Global.enableSound) {
					SoundPlayer.play(Sys.soundRoot + "cannon_explo2.ogg");
				}
			}
		}
	}

	public boolean isInUse() {
		return inUse;
	}

	@Override
	public void logic() {
		if (dead)
			return;
		// Distance is truncated to int. Once less than one step remains, x and y snap onto the
		// target, so the explosion appears there.
		if (Tool.sqrt((int) ((x - tox) * (x - tox) + (y - toy) * (y - toy))) < lineSpeed) {
			x = tox;
			y = toy;
			execute();
		} else {
			float[] ret = calcSpeed(x, y, tox, toy, lineSpeed);
			x += ret[0];
			y += ret[1];
			ani.playAction();
		}
	}

	@Override
	public void paint(Graphics g, float offsetX, float offsetY) {
		g.setColor(0, 0, 0, 0.8f);
		// The shadow is 80% black, cannonHeight below the shell, and drawn first so the shell
		// covers it.
		ani.paint(g, x + offsetX, y + cannonHeight + offsetY);
		g.setColor(1, 1, 1, 1f);
		ani.paint(g, x + offsetX, y + offsetY);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}
}
