/*
 * Sends the bomber over level 0 and ticks until the shake counter is set. It then checks that the
 * first bomb gives six frames of random shake, none more than 5 pixels either way, which drawShock
 * counts down.
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.animation.normal.CollisionArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScreenShakeTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void theBombersFirstBombShakesTheScreenForSixFrames() throws Exception {
		Statics.finishTutorial = true;
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		LSDefenseMapManager mm = NoGLGame.play(game, 0, LSDefenseMapManager.MODE_NORMAL, 1);
		// The counter is a static, so it is cleared first so the loop waits for this bomb's shake
		// and not one left from another test.
		SimpleGame.shockRemain = 0;
		// the stopwatch, then the row to bomb
		CollisionArea watch = NoGLGame.area(mm, "stopWatchArea", 0);
		game.HUDPointerPressed(watch.centerX(), watch.centerY(), 0);
		NoGLGame.tapMap(game, 800, 400);
		for (int i = 0; i < 600 && SimpleGame.shockRemain == 0; i++) {
			game.logic();
		}
		assertEquals(6, SimpleGame.shockRemain);
		assertEquals(SimpleGame.shockType_Ran, SimpleGame.shockType);
		for (int frame = 0; frame < 6; frame++) {
			// Each call uses up one frame, so six calls bring shockRemain from 6 to 0.
			game.drawShock(null);
			assertTrue(Math.abs(SimpleGame.shockX) <= 5 && Math.abs(SimpleGame.shockY) <= 5);
		}
		assertEquals(0, SimpleGame.shockRemain);
	}
}
