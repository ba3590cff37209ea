/*
 * Checks that key and pointer events sent through a BaseGame subclass end up in Global's static
 * input state. It also checks that they map to the game's logical keys and that
 * Global.resetKeyState clears them. That state is static and shared by every test, so the After
 * method resets it and one test's presses cannot leak into the next.
 */
package com.brivavan.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.brivavan.engine.cover.CoverManager;
import com.brivavan.j2me.lcdui.Graphics;

import org.junit.After;
import org.junit.Test;

/**
 * The input state in Global that BaseGame's event methods write and the systems read once a tick.
 */
public class GlobalInputTest {
	/** BaseGame with its game loop left out. */
	static class Game extends BaseGame {
		public void render(Graphics g) {}
		public void setPlatform(Platform p) {}
		public void repaint() {}
		public void resume() {}
		public void pause() {}
		public void logic() {}
		public boolean isPaused() { return false; }
		public void stop() {}
		public void init() {}
		public void clear() {}
	}

	/**
	 * JUnit builds a new test object for each test method, so each test gets its own game. The
	 * input the game records lands in Global, which the assertions read.
	 */
	private Game game = new Game();

	@After
	public void reset() {
		Global.resetKeyState();
	}

	@Test
	public void aKeyPressActsInOneTickOnly() {
		// A cover built with a null argument is enough for its logic to read the menu keys.
		// Starting at MENU_NEW, one step down moves the selection to MENU_CONTINUE.
		CoverManager cover = new CoverManager(null);
		cover.state = CoverManager.MENU_NEW;
		game.keyPressed(Keys.DPAD_DOWN);
		// Two presses before one tick still move the selection only one step. The second logic
		// call finds no press left, so the state stays at MENU_CONTINUE.
		game.keyPressed(Keys.DPAD_DOWN);
		cover.logic();
		assertEquals(CoverManager.MENU_CONTINUE, cover.state);
		cover.logic();
		assertEquals(CoverManager.MENU_CONTINUE, cover.state);
	}

	@Test
	public void keysMapToTheGameKeys() {
		game.keyPressed(Keys.NUM_5);
		assertTrue(Global.Fire());
		// NUM_5 acts as Fire and as none of the other game keys.
		assertFalse(Global.Confirm() || Global.Cancel() || Global.Up());
		game.keyPressed(Keys.ENTER);
		game.keyPressed(Keys.BACK);
		assertTrue(Global.Confirm() && Global.Cancel());
		// Clearing drops every key at once, so the checks that follow see only the new presses.
		Global.resetKeyState();
		assertFalse(Global.Fire() || Global.Confirm() || Global.Cancel());
		// ESCAPE gives Cancel just as BACK does.
		game.keyPressed(Keys.ESCAPE);
		game.keyPressed(Keys.DPAD_LEFT);
		assertTrue(Global.Cancel() && Global.Left());
	}

	@Test
	public void pointerEventsRecordTheTouch() {
		game.HUDPointerPressed(10, 20, 0);
		game.HUDPointerDragged(30, 40, 0);
		// The third argument is the delta of the float comparison. The press point stays where the
		// press happened, while the current point follows the drag.
		assertEquals(10, Global.HUDpressX, 0);
		assertEquals(20, Global.HUDpressY, 0);
		assertEquals(30, Global.HUDcurrX, 0);
		assertEquals(40, Global.HUDcurrY, 0);
		// The release moves only the current point, and HUDpressX still holds the press at 10.
		game.HUDPointerReleased(50, 60, 0);
		assertEquals(50, Global.HUDcurrX, 0);
		assertEquals(10, Global.HUDpressX, 0);

		// A press outside the HUD sets a flag that resetKeyState clears along with the keys.
		game.pointerPressed(1, 2, 0);
		assertTrue(Global.pointerPressed);
		Global.resetKeyState();
		assertFalse(Global.pointerPressed);
	}
}
