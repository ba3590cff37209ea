package com.brivavan.particle.initializer;

import com.brivavan.particle.CatParticleSystem.Particle;

/**
 * Gives each new particle a velocity, in pixels per second, inside the set ranges.
 */
public class VelocityInitializer implements IParticleInitializer {
	private float minX, maxX, minY, maxY;

	public void setVelocity(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	public void init(Particle p) {
		p.vx = minX + (float) Math.random() * (maxX - minX);
		p.vy = minY + (float) Math.random() * (maxY - minY);
	}
}
