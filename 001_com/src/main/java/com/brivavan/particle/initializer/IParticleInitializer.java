package com.brivavan.particle.initializer;

public interface IParticleInitializer {
}
