/*
 * Tests CatParticleSystem's die handler and per-system initializers using particle definitions
 * read from the particle root. load reads a .par file into a ParticleSystemDef and builds a system
 * from it. updatesUntilDeath counts plain updates until the handler's counter rises.
 */
package com.brivavan.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;

import org.junit.Test;

public class CatParticleSystemTest {
	private int died;

	private CatParticleSystem load(String name) throws Exception {
		// Gives libGDX a desktop file backend before CatFileReader reads the definition.
		Gdx.files = new LwjglFiles();
		ParticleSystemDef def = new ParticleSystemDef();
		def.read(CatFileReader.read(Sys.particleRoot + name).read());
		return def.createParticleSystem(false);
	}

	/** Updates until the die handler fires, and gives the number of updates it took. */
	private int updatesUntilDeath(CatParticleSystem ps) {
		int before = died;
		// Counting starts at 1, so the result includes the update that fired; -1 means the handler
		// did not fire within 999 updates.
		for (int i = 1; i < 1000; i++) {
			ps.onUpdate();
			if (died > before)
				return i;
		}
		return -1;
	}

	@Test
	public void dieHandlerFiresOnceEmissionStoppedAndParticlesRanOut() throws Exception {
		CatParticleSystem ps = load("PSmoke.par");
		ps.setLifeCycle(Integer.MAX_VALUE);
		// One explicit 0.1 s step starts emission before the handler is attached.
		ps.onUpdate(0.1f);
		ps.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {
			public void handle() {
				died++;
			}
		});
		for (int i = 0; i < 100; i++)
			ps.onUpdate();
		assertEquals("never while emitting", 0, died);

		// A life cycle of 0 stops emission, so only the particles already alive remain.
		ps.setLifeCycle(0);
		// PSmoke's particles live 0.6 s, twelve updates of 0.05 s: the last ones run out then.
		assertEquals(12, updatesUntilDeath(ps));
		for (int i = 0; i < 50; i++)
			ps.onUpdate();
		assertEquals("only once", 1, died);

		// A positive life cycle starts it again; 1 emits for one more second.
		ps.setLifeCycle(1);
		// A life cycle of 1 emits for 20 updates of 0.05 s, then 12 more let the last particles
		// expire: 32 in all.
		assertEquals(20 + 12, updatesUntilDeath(ps));
	}

	@Test
	public void eachSystemHasItsOwnVelocityInitializer() throws Exception {
		Gdx.files = new LwjglFiles();
		ParticleSystemDef def = new ParticleSystemDef();
		def.read(CatFileReader.read(Sys.particleRoot + "PFire.par").read());
		CatParticleSystem a = def.createParticleSystem(false), b = def.createParticleSystem(false);
		assertEquals(1, a.getParticleInitializers().size());
		// Two systems from one definition must not share the initializer object, so state set on
		// one cannot reach the other.
		assertNotSame(a.getParticleInitializers().get(0), b.getParticleInitializers().get(0));
	}
}
