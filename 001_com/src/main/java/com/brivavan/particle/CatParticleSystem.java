package com.brivavan.particle;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.particle.initializer.IParticleInitializer;

import java.util.ArrayList;

public class CatParticleSystem {
	public interface ParticleSystemDieHandler {
		void handle();
	}

	private ArrayList<IParticleInitializer> initializers = new ArrayList<IParticleInitializer>();

	public void setPosition(float x, float y) {
	}

	public ArrayList<IParticleInitializer> getParticleInitializers() {
		return initializers;
	}

	public void setLifeCycle(int t) {
	}

	public void setDefaultSecondsElapsed(float s) {
	}

	public void onUpdate() {
	}

	public void onUpdate(float seconds) {
	}

	public void setOnParticlesDie(ParticleSystemDieHandler h) {
	}

	public void paint(Graphics g, float offsetX, float offsetY) {
	}
}
