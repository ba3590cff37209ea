/*
 * Pools homing ground missiles that accelerate toward a randomised point on their target, then
 * deal splash damage and spawn an explosion. newObject reuses the first slot not in use, and set
 * resets all flight state. logic steers each frame and calls execute on arrival. On high graphics
 * each missile trails a smoke particle system built from one shared definition, and its slot is
 * freed only when that smoke dies.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.CatFileReader;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.Statics;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class Missile extends BaseBullet {
	public Playerr ani;

	private static Missile[] nodes = new Missile[32];
	private static int currIndex;
	public BaseEnemy target;
	private boolean inUse;

	public CatParticleSystem particle;
	public static ParticleSystemDef def;
	public float targetOffx, targetOffy;
	/**
	 * Square of the splash radius, so execute compares squared distances without a root.
	 */
	public int r2;
	public int missileHeight = 20;

	public Missile(PMap map, int anim, int r, float x, float y, float lineSpeed, int power, BaseEnemy target) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		if (Statics.GRAPHICS_LEVEL == Statics.HIGH) {
			// The smoke definition is read from file only for the first high-quality missile; a
			// read failure is printed and the definition is used as read.
			if (def == null) {
				def = new ParticleSystemDef();
				try {
					def.read(CatFileReader.read(Sys.particleRoot + "PSmoke.par").read());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			particle = def.createParticleSystem(false);
			particle.setDefaultSecondsElapsed(0.05f);
		}

		set(anim, r, x, y, lineSpeed, power, target);
	}

	public static Missile newObject(PMap map, int anim, int r, float x, float y, float lineSpeed, int power, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Missile(map, anim, r, x, y, lineSpeed, power, target);
				return nodes[i];
			}
			// No animation check here, unlike the explosion pool: every missile uses the same
			// sprite.
			if (!nodes[i].isInUse()) {
				return nodes[i].set(anim, r, x, y, lineSpeed, power, target);
			}
		}

		int length = nodes.length * 2;
		System.out.println("Missile Pool Doble List: " + length);
		Missile[] temp = new Missile[length];
		for (int i = 0; i < nodes.length; i++) {
			temp[i] = nodes[i];
		}
		nodes = temp;
		return newObject(map, anim, r, x, y, lineSpeed, power, target);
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

	@Override
	public void execute() {
		dead = true;
		// With smoke, the slot stays taken until the smoke fades and its die handler frees it;
		// without smoke, it is freed here.
		if (Statics.GRAPHICS_LEVEL == Statics.HIGH) {
			particle.setLifeCycle(0);
		} else {
			setInUse(false);
		}
		Role role = map.roleList.start;
		while (role != null) {
			if (role instanceof BaseEnemy) {
				BaseEnemy e = (BaseEnemy) role;
				// The splash centre is the aim point fixed at launch, not the target's current
				// position. An enemy 30 and 40 away has squared distance 2500, so it is inside
				// only if r exceeds 50.
				if ((tox - e.x) * (tox - e.x) + (toy - e.y) * (toy - e.y) < r2) {
					// Only enemies with the same walkType are splashed, unless the missile's
					// walkType is 2.
					if (walkType == e.bean.walkType || walkType == 2) {
						e.hurt(power, false);// 溅射
					}
				}
			}
			role = role.next;
		}
		// The chosen target is hurt here regardless of the radius check.
		target.hurt(power, false);

		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
		SoundPlayer.play(Sys.soundRoot + "explo0.ogg");
	}

	@Override
	public void logic() {
		if (!dead) {
			// Speed grows 10% per frame up to 16: starting at 4 it becomes 4.4, then 4.84, and
			// reaches the cap after 15 frames.
			lineSpeed *= 1.1f;
			if (lineSpeed > 16) {
				lineSpeed = 16;
			}
			// 判断此子弹是否已击中
			if (Tool.sqrt((int) ((x - (target.x + targetOffx)) * (x - (target.x + targetOffx)) + (y - (target.y + targetOffy)) * (y - (target.y + targetOffy)))) < lineSpeed) {
				// Arriving within one step snaps the missile onto the aim point. The aim point
				// follows the target because the offsets are added to its live position each
				// frame.
				x = target.x + targetOffx;
				y = target.y + targetOffy;
				execute();
			} else {// 计算出此子弹当帧运动的x，y坐标
				float[] v = calcSpeed(x, y, target.x + targetOffx, target.y + targetOffy, lineSpeed);
				x += v[0];
				y += v[1];
				getAngle();
				ani.setRotate(-angle);
				ani.playAction();

			}

			if (Statics.GRAPHICS_LEVEL == Statics.HIGH) {
				particle.setPosition(x, y);
			}
		}
	}

	@Override
	public void paint(Graphics g, float mx, float my) {
		// The shadow is the same sprite tinted black and drawn missileHeight pixels lower, painted
		// first so it lies underneath.
		g.setColor(0, 0, 0, 0.8f);
		ani.paint(g, x + mx, y + missileHeight + my);
		g.setColor(1, 1, 1, 1);
		ani.paint(g, x + mx, y + my);
	}

	public Missile set(int anim, int r, float x, float y, float lineSpeed, int power, BaseEnemy target) {
		setInUse(true);
		dead = false;
		this.r2 = r * r;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = lineSpeed;
		this.target = target;
		try {
			Rectangle rect = target.anim.getCurrFrame().getRectangle();
			// A random offset of up to about a quarter of the target frame's size either way, so a
			// volley spreads over the sprite.
			targetOffx = Tool.getRandom((int) (rect.width / 2f)) - rect.width / 4f;
			targetOffy = Tool.getRandom((int) (rect.height / 2f)) - rect.height / 4f;
			if (target.isPlane()) {
				targetOffy -= 100;
			}
			tox = target.x + targetOffx;
			toy = target.y + targetOffy;

			ani.setAction(anim, -1);

			if (Statics.GRAPHICS_LEVEL == Statics.HIGH) {
				// The smoke lives until execute sets its life cycle to 0. The 0.1 s update seeds
				// it before it joins the shared list.
				particle.setLifeCycle(Integer.MAX_VALUE);
				particle.setPosition(x, y);
				particle.onUpdate(0.1f);
				LSDefenseMapManager.particles.add(particle);
				particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {

					@Override
					public void handle() {
						LSDefenseMapManager.removeParticle(particle);
						setInUse(false);
					}
				});
			}
		} catch (Exception e) {
			// Any failure during setup frees the slot. The object is still returned to the caller,
			// dead, so the bullet list drops it.
			dead = true;
			setInUse(false);
		}
		return this;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}
}
