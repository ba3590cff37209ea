package com.brivavan.particle.initializer;

import com.brivavan.particle.CatParticleSystem.Particle;

/**
 * Sets up each particle as its system emits it.
 */
public interface IParticleInitializer {
	void init(Particle p);
}
