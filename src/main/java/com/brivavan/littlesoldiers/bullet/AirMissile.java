/*
 * Pooled homing missile aimed at an enemy. newObject reuses an idle instance from a static array
 * and doubles the array when every slot is busy. set resets the state, aims at a random point near
 * the target, and on HIGH graphics attaches a smoke particle system registered with
 * LSDefenseMapManager. Each logic tick speeds the missile up and moves it toward the aim point. On
 * arrival, execute damages the target and spawns an explosion and a sound. The slot becomes free
 * when the smoke dies (HIGH) or at once (LOW).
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

/**
 * Air Missile
 */
public class AirMissile extends BaseBullet {

	public int r;
	public Playerr ani;
	public CatParticleSystem particle;
	/**
	 * Loaded on the first HIGH-quality construction and shared by every instance.
	 */
	public static ParticleSystemDef def;
	/**
	 * Slots fill in order; releasePool nulls them all, and newObject doubles the array when it is
	 * full.
	 */
	private static AirMissile[] nodes = new AirMissile[32];
	private static int currIndex;
	private boolean inUse;
	public float targetOffx, targetOffy;
	public BaseEnemy target;
	/**
	 * distance is measured once in set, while currDistance is updated every tick; paint uses their
	 * ratio.
	 */
	public float currDistance, distance;
	private int hurtId;

	public AirMissile(PMap pMap, int type, int r, float x, float y, float lineSpeed, int power, BaseEnemy enemy) {
		map = pMap;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		if(Statics.GRAPHICS_LEVEL==Statics.HIGH){
			if(def ==null){
				def = new ParticleSystemDef();
				try {
					def.read(CatFileReader.read(Sys.particleRoot+"PSmoke.par").read());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			particle = def.createParticleSystem(false);
			particle.setDefaultSecondsElapsed(0.05f);
		}
		set(type, r, x, y, lineSpeed, power, enemy);
	}
	
	private void release(){
		ani.clear();
		ani = null;
	}
	
	public static AirMissile newObject(PMap pMap, int type, int r, float x, float y, float lineSpeed, int power, BaseEnemy enemy){
		// Returning at the first null slot keeps the filled slots contiguous, so an idle instance
		// found earlier is reused before any new one is created.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new AirMissile(pMap, type, r, x, y, lineSpeed, power, enemy);
				return nodes[i];
			}
			if (!nodes[i].isInUse()) {
				return nodes[i].set(type, r, x, y, lineSpeed, power, enemy);
			}
		}
		// When all slots are busy (for example 32), the array grows to 64 and the recursive call
		// lands on the first null slot, index 32.
		int newSize = nodes.length*2;
		System.out.println("AirMissile Pool Doble List: "+ newSize);
		AirMissile[] newNodes = new AirMissile[newSize];
		for(int i=0;i<nodes.length;i++){
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return AirMissile.newObject(pMap, type, r, x, y, lineSpeed, power, enemy);
	}
	
	/**
	 * The array keeps its size, but every instance is dropped.
	 */
	public static void releasePool(){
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
		inUse = false;
	}

	@Override
	public void execute() {
		// Setting dead stops logic. On HIGH, lifecycle 0 lets the smoke fade and the die handler
		// frees the slot; on LOW the slot is freed immediately.
		dead = true;
		if(Statics.GRAPHICS_LEVEL==Statics.HIGH){
			particle.setLifeCycle(0);
		}else{
			setInUse(false);
		}
		target.hurt(power, false);
		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo" + '_' + "vehicle", 0, x, y, true));
		SoundPlayer.play(Sys.soundRoot + "explo" + 0 + ".ogg");
	}

	public boolean isInUse() {
		return inUse;
	}

	public void logic() {
		if (dead) {
			return;
		}
		// Speed grows 10% per tick up to 16; for example, 4 → 4.4 → 4.84.
		lineSpeed *= 1.1f;
		if(lineSpeed>16){
			lineSpeed = 16;
		}
		currDistance = Tool.getDistanceF(x, y, target.x + targetOffx, target.y + targetOffy);
		// Snapping to the aim point when within one step prevents overshooting it.
		if (currDistance < lineSpeed) {
			x = target.x + targetOffx;
			y = target.y + targetOffy;
			execute();
		} else {
			float[] speed = calcSpeed(x, y, target.x + targetOffx, target.y + targetOffy, lineSpeed);
			this.x += speed[0];
			this.y += speed[1];
			getAngle();
			ani.setRotate(-angle);
			ani.playAction();
		}
		if(Statics.GRAPHICS_LEVEL==Statics.HIGH){
			particle.setPosition(x, y);
		}
	}

	public void paint(Graphics g, float paintX, float paintY) {
		// per is the fraction of the path travelled. With distance 200 and currDistance 50, per is
		// 0.75, so the shadow is drawn 75 pixels lower with an x scale of 0.625.
		float per = (distance - currDistance) / distance;
		g.setColor(0, 0, 0, 0.8f);
		ani.setScale((1 - per)*0.5f+0.5f, 1);
		ani.paint(g, x + paintX, y + per*100 + paintY);
		ani.setScale(1, 1);
		g.setColor(1, 1, 1, 1f);
		ani.paint(g, x + paintX, y + paintY);
	}

	public AirMissile set(final int type, final int r, final float x, final float y, final float lineSpeed, final int power, final BaseEnemy target) {
		setInUse(true);
		dead = false;
		this.r = r;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = lineSpeed;
		this.target = target;
		hurtId = Tool.getRandom(10);
		// The aim point is offset from the target by getRandom(60) − 30 on each axis, so missiles
		// spread around the target.
		targetOffx = Tool.getRandom(60) - 30;
		targetOffy = Tool.getRandom(60) - 30;
		tox = (target.x + targetOffx);
		toy = (target.y + targetOffy);
		distance = Tool.getDistanceF(x, y, target.x + targetOffx, target.y + targetOffy);
		// Multiplication binds first, so the action is type + 6; type 2 gives action 8.
		ani.setAction(type + 1 * 6, -1);
		if(Statics.GRAPHICS_LEVEL==Statics.HIGH){
			// The smoke lives until execute sets its lifecycle to 0.
			particle.setLifeCycle(Integer.MAX_VALUE);
			particle.setPosition(x, y);
			particle.onUpdate(0.1f);
			LSDefenseMapManager.particles.add(particle);
			// A new handler is installed on each reuse; it unregisters this instance's particle
			// system and frees the pool slot.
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

}
