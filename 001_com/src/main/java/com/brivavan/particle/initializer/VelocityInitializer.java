package com.brivavan.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {
	public void setVelocity(float minX, float maxX, float minY, float maxY) {
	}
}
