package com.brivavan.editor.particleeditor.data;

import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;
import java.io.InputStream;

public class ParticleSystemDef {
	public void read(InputStream in) throws IOException {
	}

	public CatParticleSystem createParticleSystem(boolean flag) {
		return new CatParticleSystem();
	}
}
