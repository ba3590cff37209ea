/*
 * Loads real sprite files through libGDX's desktop file handling and checks how Playerr steps
 * frames and switches actions, builds collision areas, resolves paths, and saves and loads its
 * state. Every player is built from Sys.spriteRoot, so the frame counts and sizes asserted here
 * come from the Smoke, Bullet00, Tower3_0, Tower2_1 and Bomber sprite data.
 */
package com.brivavan.engine.animation.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.brivavan.engine.Sys;
import com.brivavan.engine.storage.DataBase;

public class PlayerrTest {
	@BeforeClass
	public static void files() {
		// Set once before any test, so Playerr can open sprite files without a running
		// application.
		Gdx.files = new LwjglFiles();
	}

	@Test
	public void newPlayerLoopsActionZeroAndPlayActionSwitchesOnlyOnChange() {
		Playerr p = new Playerr(Sys.spriteRoot + "Smoke");
		int n = p.getAction(0).frames.length;
		// Three full cycles of action 0 never end it, and it lands back on its first frame, which
		// shows that a new player loops.
		for (int i = 0; i < 3 * n; i++) {
			p.playAction();
		}
		assertFalse(p.isEnd());
		assertSame(p.getAction(0).frames[0], p.getCurrFrame());

		Playerr b = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		// Repeating the same action and argument does not restart it. Two calls leave the frame id
		// at 2, so each call advances one frame.
		b.playAction(13, 1);
		b.playAction(13, 1);
		assertEquals(2, b.currentFrameID);
		for (int i = 0; i < 9; i++) {
			b.playAction(13, 1);
		}
		// Eleven calls leave the action unfinished and the twelfth ends it. A further call then
		// holds on the last frame, which this sprite's data makes frame 23.
		assertFalse(b.isEnd());
		b.playAction(13, 1);
		assertTrue(b.isEnd());
		b.playAction(13, 1);
		assertSame(b.getFrame(23), b.getCurrFrame());
		// Unlike a repeated playAction, setAction restarts even the same action, clearing both the
		// end flag and the frame id.
		b.setAction(13, 1);
		assertFalse(b.isEnd());
		assertEquals(0, b.currentFrameID);
	}

	@Test
	public void writtenActionIdTakesEffect() {
		Playerr p = new Playerr(Sys.spriteRoot + "Tower3_0");
		p.setAction(15, -1);
		// Writing currActionId directly changes what getCurrFrame returns, with no setAction call.
		p.currActionId = 16;
		assertSame(p.getFrame(16), p.getCurrFrame());
		// After 40 is written, playAction still steps to frame 1 and shows the same frame as
		// before, so the action already in effect stays in use.
		p.currActionId = 40;
		p.playAction();
		assertEquals(1, p.currentFrameID);
		assertSame(p.getFrame(16), p.getCurrFrame());
	}

	@Test
	public void reformedAreasAreShiftedCopiesWithBothEnds() {
		Frame f = new Playerr(Sys.spriteRoot + "Bomber", true, true).getFrame(0);
		float x1 = f.collides[1].x, y1 = f.collides[1].y;
		// Asking for areas 1 to 3 returns three areas, index 3 included, each shifted by the
		// offset of 400 across and 240 down.
		CollisionArea[] r = f.getReformedCollisionAreas(1, 3, 400, 240);
		assertEquals(3, r.length);
		assertEquals(x1 + 400, r[0].x, 0);
		assertEquals(y1 + 240, r[0].y, 0);
		assertEquals(f.collides[3].y + 240, r[2].y, 0);
		// With no index range, all five of this frame's areas come back.
		assertEquals(5, f.getReformedCollisionAreas(400, 240).length);
		// The returned areas are new objects, and the frame's own area keeps its original
		// coordinates, as the last two checks confirm.
		assertNotSame(f.collides[1], f.getReformedCollisionArea(1, 0, 0));
		assertEquals(x1, f.collides[1].x, 0);
		assertEquals(y1, f.collides[1].y, 0);
	}

	@Test
	public void nameWithOrWithoutBinGivesTheSamePathAndModulesKnowTheirSize() {
		Playerr a = new Playerr(Sys.spriteRoot + "Bullet00.bin");
		// A name ending in .bin is kept as given, and a name without it gains the suffix, so both
		// forms resolve to one file path.
		assertEquals(Sys.spriteRoot + "Bullet00.bin", a.ag.path);
		assertEquals(a.ag.path, new Playerr(a.ag.path.replace(".bin", "")).ag.path);
		a.setAction(12, 1);
		// The first module of action 12 has a texture region 6 pixels high, taken from the sprite
		// data.
		assertEquals(6, a.getCurrFrame().modules[0].textureRegion.getRegionHeight());
	}

	@Test
	public void saveAndLoadRestoreTheAnimationState() throws IOException {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);
		// This DataBase writes shorts and booleans into the byte buffer, so load can read them
		// back from a DataInputStream in the same order.
		DataBase db = new DataBase("test", "rec") {
			public void putShort(int v) {
				try { out.writeShort(v); } catch (IOException e) { throw new RuntimeException(e); }
			}

			public void putBool(boolean v) {
				try { out.writeBoolean(v); } catch (IOException e) { throw new RuntimeException(e); }
			}
		};
		Playerr p = new Playerr(Sys.spriteRoot + "Tower2_1");
		p.setAction(30, 1);
		p.playAction();
		// The first record holds action 30 at frame 1. Three more steps follow before the second
		// save, which records the ended state.
		p.save(db);
		p.playAction();
		p.playAction();
		p.playAction();
		p.save(db);

		Playerr q = new Playerr(Sys.spriteRoot + "Tower2_1");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// Each load consumes one record, so the first restores action 30 at frame 1 and the second
		// restores the ended state at frame 3.
		q.load(in);
		assertEquals(30, q.currActionId);
		assertEquals(1, q.currentFrameID);
		q.playAction();
		q.playAction();
		q.playAction();
		assertTrue(q.isEnd());
		q.load(in);
		assertTrue(q.isEnd());
		assertEquals(3, q.currentFrameID);
	}
}
