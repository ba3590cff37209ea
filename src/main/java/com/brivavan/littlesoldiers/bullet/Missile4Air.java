/*
 * Pools homing anti-air missiles. They accelerate toward a randomised point near the target and
 * explode on arrival, but hit only that target and draw a shadow that tracks flight progress. set
 * records the launch distance, logic updates the remaining distance each frame, and paint uses
 * both to place and shrink the shadow. On high graphics the slot is freed when the trailing smoke
 * dies; otherwise execute frees it.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.CatFileReader;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.Statics;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class Missile4Air extends BaseBullet {
	public Playerr ani;
	private static Missile4Air[] nodes = new Missile4Air[32];
	private static int currIndex;
	public BaseEnemy target;

	private boolean inUse;

	public CatParticleSystem particle;
	public static ParticleSystemDef def;
	public float targetOffx, targetOffy;

	public int r;
	private int hurtId;

	/**
	 * The launch-to-aim distance fixed in set, and the distance left as measured in the latest
	 * logic call.
	 */
	public float distance, currDistance;

	public Missile4Air(PMap map, int anim, int r, float x, float y, float lineSpeed, int power, BaseEnemy target) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		if (Statics.GRAPHICS_LEVEL == Statics.HIGH) {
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

	public static Missile4Air newObject(PMap map, int anim, int r, float x, float y, float lineSpeed, int power, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Missile4Air(map, anim, r, x, y, lineSpeed, power, target);
				return nodes[i];
			}
			// The first free slot is reused; all missiles share one sprite, so no file check is
			// needed.
			if (!nodes[i].isInUse()) {
				return nodes[i].set(anim, r, x, y, lineSpeed, power, target);
			}
		}

		int length = nodes.length * 2;
		System.out.println("AirMissile Pool Doble List: " + length);
		Missile4Air[] temp = new Missile4Air[length];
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

	/**
	 * Releases every pooled sprite and empties the slots, so the next newObject builds fresh
	 * missiles.
	 */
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
		if (Statics.GRAPHICS_LEVEL == Statics.HIGH) {
			// The smoke is told to die, and its handler then frees the slot.
			particle.setLifeCycle(0);
		} else {
			setInUse(false);
		}
		// No splash: only the chosen target is hurt.
		target.hurt(power, false);

		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
		SoundPlayer.play(Sys.soundRoot + "explo0.ogg");
	}

	@Override
	public void logic() {
		if (!dead) {
			// Same acceleration as the ground missile: 10% per frame, capped at 16.
			lineSpeed *= 1.1f;
			if (lineSpeed > 16) {
				lineSpeed = 16;
			}
			currDistance = Tool.getDistanceF(x, y, target.x + targetOffx, target.y + targetOffy);
			// 判断此子弹是否已击中
			if (currDistance < lineSpeed) {
				// Within one step of the aim point, snap onto it and explode.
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
		// progress of the flight, used to place and squash the shadow
		float delta = (distance - currDistance) / distance;
		g.setColor(0, 0, 0, 0.8f);
		// Halfway, delta is 0.5, giving a shadow at 0.75 width drawn 50 lower; at arrival it is
		// half width and 100 lower.
		ani.setScale(0.5f + 0.5f * (1 - delta), 1f);
		ani.paint(g, x + mx, y + 100 * delta + my);
		ani.setScale(1, 1);
		g.setColor(1, 1, 1, 1);
		ani.paint(g, x + mx, y + my);

	}

	public Missile4Air set(int anim, int r, float x, float y, float lineSpeed, int power, BaseEnemy target) {
		setInUse(true);
		dead = false;
		this.r = r;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = lineSpeed;
		this.target = target;

		hurtId = Tool.getRandom(10);
		// Offsets of up to about 30 either way on each axis spread a volley around the target's
		// position.
		targetOffx = Tool.getRandom(60) - 30;
		targetOffy = Tool.getRandom(60) - 30;
		tox = target.x + targetOffx;
		toy = target.y + targetOffy;

		// Measured to the aim point at launch; paint divides by it to get flight progress.
		distance = Tool.getDistanceF(x, y, target.x + targetOffx, target.y + targetOffy);

		ani.setAction(anim, -1);

		if (Statics.GRAPHICS_LEVEL == Statics.HIGH) {
			// The smoke runs until execute sets its life cycle to 0. The die handler then removes
			// it from the shared list and frees this slot.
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
		return this;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}
}
