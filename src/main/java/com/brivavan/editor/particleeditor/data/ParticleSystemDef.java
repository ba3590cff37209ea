package com.brivavan.editor.particleeditor.data;

import com.brivavan.particle.CatParticleSystem;
import com.brivavan.particle.initializer.VelocityInitializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A particle system as a .par file holds it: one "key value..." line for each setting.
 */
public class ParticleSystemDef {
	public String image;
	/** particles emitted per second, and each particle's life in seconds */
	public float rate, life = 1;
	/** half the side of the square round the position where particles appear */
	public float spread;
	public float startSize, endSize, startAlpha = 1, endAlpha;
	/** minX, maxX, minY, maxY of a velocity initializer, or null for none */
	public float[] velocity;

	public void read(InputStream in) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		for (String line; (line = r.readLine()) != null;) {
			String[] v = line.trim().split("\\s+");
			if (v[0].equals("image"))
				image = v[1];
			else if (v[0].equals("rate"))
				rate = Float.parseFloat(v[1]);
			else if (v[0].equals("life"))
				life = Float.parseFloat(v[1]);
			else if (v[0].equals("spread"))
				spread = Float.parseFloat(v[1]);
			else if (v[0].equals("size")) {
				startSize = Float.parseFloat(v[1]);
				endSize = Float.parseFloat(v[2]);
			} else if (v[0].equals("alpha")) {
				startAlpha = Float.parseFloat(v[1]);
				endAlpha = Float.parseFloat(v[2]);
			} else if (v[0].equals("velocity")) {
				velocity = new float[4];
				for (int i = 0; i < 4; i++)
					velocity[i] = Float.parseFloat(v[i + 1]);
			}
		}
		r.close();
	}

	/**
	 * Each system gets initializers of its own, so systems made from one definition move apart.
	 */
	public CatParticleSystem createParticleSystem(boolean flag) {
		CatParticleSystem ps = new CatParticleSystem(this);
		if (velocity != null) {
			VelocityInitializer vi = new VelocityInitializer();
			vi.setVelocity(velocity[0], velocity[1], velocity[2], velocity[3]);
			ps.getParticleInitializers().add(vi);
		}
		return ps;
	}
}
