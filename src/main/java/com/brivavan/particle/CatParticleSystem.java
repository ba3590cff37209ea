/*
 * Runs a particle emitter. onUpdate first ages and moves the live particles, dropping each one
 * whose age reaches def.life. While the emission lifeCycle lasts, it then spawns new particles
 * near the system's position and passes each one through every registered initializer in order.
 * paint draws each particle with its size and alpha blended by age. Once emission has stopped and
 * the last particle is gone, the die handler fires once, and it can fire again only after
 * setLifeCycle restarts emission.
 */
package com.brivavan.particle;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.particle.initializer.IParticleInitializer;

import java.util.ArrayList;

/**
 * Emits particles at its position while its life cycle lasts; each particle moves, grows and
 * fades on its own until its life is over.
 */
public class CatParticleSystem {
	public interface ParticleSystemDieHandler {
		void handle();
	}

	public static class Particle {
		public float x, y, vx, vy, age;
	}

	private ParticleSystemDef def;
	private ArrayList<IParticleInitializer> initializers = new ArrayList<IParticleInitializer>();
	private ArrayList<Particle> particles = new ArrayList<Particle>();
	private float x, y;
	private float lifeCycle;
	private float toEmit;
	/**
	 * Step length, in seconds, that the no-argument onUpdate feeds to onUpdate(float).
	 */
	private float defaultSecondsElapsed = 0.05f;
	private ParticleSystemDieHandler dieHandler;
	private boolean died;
	private Texture texture;

	public CatParticleSystem(ParticleSystemDef def) {
		this.def = def;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public ArrayList<IParticleInitializer> getParticleInitializers() {
		return initializers;
	}

	/**
	 * Seconds of emission left: 0 stops emitting now, a positive value starts it again.
	 */
	public void setLifeCycle(int t) {
		lifeCycle = t;
		if (t > 0)
			died = false;
	}

	public void setDefaultSecondsElapsed(float s) {
		defaultSecondsElapsed = s;
	}

	public void onUpdate() {
		onUpdate(defaultSecondsElapsed);
	}

	public void onUpdate(float seconds) {
		// The loop walks backwards so removing index i does not shift the particles still to be
		// visited.
		for (int i = particles.size() - 1; i >= 0; i--) {
			Particle p = particles.get(i);
			p.age += seconds;
			// An expiring particle is removed before it moves, so it never takes a step past its
			// life.
			if (p.age >= def.life) {
				particles.remove(i);
			} else {
				p.x += p.vx * seconds;
				p.y += p.vy * seconds;
			}
		}
		// The countdown still emits during the step that takes lifeCycle to or below zero.
		if (lifeCycle > 0) {
			lifeCycle -= seconds;
			// Fractional emissions carry over in toEmit. At rate 30 with 0.05 s steps, each update
			// adds 1.5, so updates alternate between emitting one and two particles.
			for (toEmit += def.rate * seconds; toEmit >= 1; toEmit--) {
				Particle p = new Particle();
				p.x = x + (float) (Math.random() * 2 - 1) * def.spread;
				p.y = y + (float) (Math.random() * 2 - 1) * def.spread;
				for (int i = 0; i < initializers.size(); i++) {
					initializers.get(i).init(p);
				}
				particles.add(p);
			}
		} else if (particles.isEmpty() && !died) {
			// died keeps the handler from running again on later updates while the system stays
			// empty.
			died = true;
			if (dieHandler != null)
				dieHandler.handle();
		}
	}

	public void setOnParticlesDie(ParticleSystemDieHandler h) {
		dieHandler = h;
	}

	public void paint(Graphics g, float offsetX, float offsetY) {
		// The texture is loaded on the first paint and reused after that.
		if (texture == null)
			texture = TextureManager.loadTexture(Sys.particleRoot + def.image);
		for (int i = 0; i < particles.size(); i++) {
			Particle p = particles.get(i);
			// f runs from 0 at birth toward 1 at def.life. For example, with startSize 10 and
			// endSize 30, a particle at half its life is drawn 20 wide.
			float f = p.age / def.life;
			float size = def.startSize + (def.endSize - def.startSize) * f;
			g.setColor(1, 1, 1, def.startAlpha + (def.endAlpha - def.startAlpha) * f);
			g.draw(texture, p.x + offsetX - size / 2, p.y + offsetY - size / 2, size, size);
		}
		// Resets the colour to opaque white so later drawing is not faded by the last particle's
		// alpha.
		g.setColor(1, 1, 1, 1);
	}
}
