/*
 * Each test uses the running GameRunner game. toMainMenu swaps in a handler stub that appends a
 * word, or a toast's message, for each call it gets, then restarts at the main menu.
 * restoreHandler afterwards puts the desktop handler back on both main and the cover. tap sends
 * the press and the release a frame apart, and helpers such as menu, levelSelect and armory fix
 * which sprite frame's areas are tapped. playing polls until the game's current subsystem is the
 * map manager and no loading screen shows.
 */
package com.brivavan.littlesoldiers;

import static com.brivavan.littlesoldiers.LSDefenseCover.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.NeedsNatives;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.littlesoldiers.lan.Lan;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;

/**
 * The cover's jobs, played through LSDefenseMain's input methods in the desktop game that
 * GameRunner starts. Each test begins at a new cover's main menu with no records and taps the
 * middle of the areas the screens lay out from their sprites. The handler records its calls.
 */
@Category(NeedsNatives.class)
public class CoverTest {
	/**
	 * Static so that the static helpers can reach the running game.
	 */
	static LSDefenseMain main;
	/**
	 * The handler the game started with, kept so it can be put back after each test.
	 */
	ILSDefenseHandler desktop;
	StringBuilder calls = new StringBuilder();

	@Before
	public void toMainMenu() {
		main = GameRunner.start();
		desktop = main.handler;
		// Only the listed calls are overridden. Each appends a word ending in a space, so a test
		// can compare the whole sequence of calls as one string.
		main.handler = new LittleSoldierDefenseDesktop() {
			public void shareGame() {
				calls.append("share ");
			}

			public void getFullVersion() {
				calls.append("full ");
			}

			public void showRewardView() {
				calls.append("reward ");
			}

			public void enterTapJoyOffers() {
				calls.append("offers ");
			}

			public void exitGame() {
				calls.append("exit ");
			}

			public void showToast(String msg) {
				calls.append(msg + " ");
			}
		};
		GameRunner.restart(false, MAIN_MENU);
	}

	@After
	public void restoreHandler() {
		// The cover keeps its own handler reference, so both must be reset or the stub would
		// outlive the test.
		main.handler = main.game.cover.handler = desktop;
	}

	static LSDefenseCover cover() {
		return main.game.cover;
	}

	/** A press and, a frame later, a release at the middle of area i of a sprite's frame, laid out as the screens lay it. */
	static void tap(String sprite, int frame, int i) {
		// A new Playerr is loaded from the sprite file on each tap, so the area's position does
		// not depend on what the running cover has drawn.
		CollisionArea a = new Playerr(Sys.spriteRoot + sprite).getFrame(frame).getReformedCollisionAreas(400, 240)[i];
		GameRunner.run(() -> main.pHUDTouchDown(a.centerX(), a.centerY(), 0));
		// The frame between down and up lets the game handle the press before the release arrives.
		GameRunner.frames(1);
		GameRunner.run(() -> main.pHUDTouchUp(a.centerX(), a.centerY(), 0));
		GameRunner.frames(1);
	}

	static void menu(int i) {
		tap("UI_Cover", 0, i);
	}

	static void levelSelect(int i) {
		tap("UI_SelectLv", 0, i);
	}

	static void armory(int i) {
		tap("UI_Armory", 2, i);
	}

	static void backKey() {
		// Only the key release is sent, followed by one frame for the cover to act on it.
		GameRunner.run(() -> main.pKeyUp(4));
		GameRunner.frames(1);
	}

	/** Waits for the level the cover started to load and be played. */
	static LSDefenseMapManager playing() {
		// The loop allows up to 100 polls of 5 frames, 500 frames in all, before the assertion
		// below fails the test.
		for (int i = 0; i < 100 && (main.game.currSubSys != main.game.mm || SimpleGame.showLoading); i++)
			GameRunner.frames(5);
		assertTrue(main.game.currSubSys == main.game.mm && !SimpleGame.showLoading);
		return main.game.mm;
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField finds only fields declared on the object's own runtime class.
		// setAccessible lets a private field such as showMedalId be read.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void theKoreanRatingNoticeGivesWayToTheLogoAfterThreeAndAHalfSeconds() {
		GameRunner.run(() -> {
			// The cover, built while Korean is set, shows the rating notice. English is restored
			// before the cover is made current, and the notice still shows, so it depends only on
			// the language at construction.
			Lan.TYPE = Lan.KR;
			main.game.cover = new LSDefenseCover(main.game);
			Lan.TYPE = Lan.EN;
			main.game.setCurrSys(main.game.cover, -1, true, true, false);
		});
		long t = System.currentTimeMillis();
		assertEquals(GRB, cover().state);
		// Polling gives up after 10 seconds of wall-clock time. The notice must have lasted at
		// least 3500 ms by the same clock.
		while (cover().state == GRB && System.currentTimeMillis() - t < 10000)
			GameRunner.frames(1);
		assertEquals(LOGO, cover().state);
		assertTrue(System.currentTimeMillis() - t >= 3500);
	}

	@Test
	public void theMainMenuContinuesOnlyASavedGameAndHandsShareRewardsAndOffersToTheHandler() {
		// With no saved game, continue leaves the main menu as it was and starts no loading.
		menu(0);
		assertEquals(MAIN_MENU, cover().state);
		assertFalse(SimpleGame.showLoading);
		menu(4);
		menu(5);
		menu(8);
		// The taps on areas 4, 5 and 8 reach the handler as these four calls, in this order.
		assertEquals("share full reward offers ", calls.toString());
		menu(1);
		assertEquals(LEVEL_SELECT, cover().state);
	}

	@Test
	public void theLevelSelectPicksOpenLevelsOnThreePagesAndTheDifficulty() {
		// Opening level 1 makes it the highest open level, and the level select picks that level
		// on entry.
		cover().levelOpen[1] = true;
		menu(1);
		assertEquals(LEVEL_SELECT, cover().state);
		assertEquals(1, cover().selectedLevel); // the highest open level
		tap("UI_SelectLv", 1, 2);
		assertEquals(1, cover().selectedLevel);
		// Area 2 of frame 1 is a locked level, so the selection stays at 1 and the stub records
		// the toast.
		assertEquals("Please finish level 2 first. ", calls.toString());
		tap("UI_SelectLv", 1, 0);
		assertEquals(0, cover().selectedLevel);
		levelSelect(2);
		assertEquals(2, cover().diff);
		// Pages hold 15 levels. Level 30 after three next taps, and 15 after one back, show that
		// the third tap stayed on the last page.
		levelSelect(12); // next page
		levelSelect(12);
		levelSelect(12);
		assertEquals(30, cover().selectedLevel);
		levelSelect(11); // previous page
		assertEquals(15, cover().selectedLevel);
		levelSelect(9); // upgrade units
		assertEquals(ARMORY, cover().state);
		// Area 0 of the armory returns to the screen it came from, here the level select.
		armory(0);
		assertEquals(LEVEL_SELECT, cover().state);
		levelSelect(6);
		assertEquals(MAIN_MENU, cover().state);
	}

	@Test
	public void theModeSelectStartsTheLevelInTheModeChosen() {
		menu(1);
		// Area 3 of the level select opens the mode select for the selected level, 0 on a fresh
		// cover.
		levelSelect(3);
		assertEquals(MODE_SELECT, cover().state);
		tap("UI_Mode", 0, 3); // close
		assertEquals(LEVEL_SELECT, cover().state);
		levelSelect(3);
		tap("UI_Mode", 0, 2); // single life
		// playing waits until the level is loaded and being played. Single-life mode then starts
		// level 0 with one life.
		LSDefenseMapManager mm = playing();
		assertEquals(0, mm.level);
		assertEquals(LSDefenseMapManager.MODE_SINGLELIFE, mm.mode);
		assertEquals(1, mm.life);
	}

	@Test
	public void theArmorySpendsPointsOnUpgradesAndRefundsHalfOnDowngrades() {
		cover().point = 1000;
		menu(2);
		assertEquals(ARMORY, cover().state);
		armory(20); // machine gun power, 100
		armory(22); // machine gun range, 100
		armory(13); // the bomber
		armory(20); // its power, 200
		// 1000 - 100 - 100 - 200 = 600, so choosing the bomber itself costs nothing.
		assertEquals(600, cover().getPts());
		armory(19); // back down: half its price back
		// Half of the 200 comes back: 600 + 100 = 700.
		assertEquals(700, cover().getPts());
		armory(0);
		assertEquals(MAIN_MENU, cover().state);
		// The points and item levels are unchanged after the restart, so the armory kept them
		// across runs.
		GameRunner.restart(true, MAIN_MENU);
		assertEquals(700, cover().getPts());
		int[] l = cover().shopItemsLevel;
		// Level 1 for each of the two machine gun upgrades, and 0 for the bomber power that was
		// bought and then sold.
		assertEquals("1 1 0", l[0] + " " + l[1] + " " + l[BOMBER_POWER]);
	}

	@Test
	public void theBuyPointsDialogAddsThePackTheHandlerSells() {
		menu(2);
		armory(5);
		assertEquals(BUY_POINT_DIALOG, cover().state);
		tap("UI_Buy", 0, 1);
		assertEquals(10050, cover().getPts());
		tap("UI_Buy", 0, 6); // close
		assertEquals(ARMORY, cover().state);
	}

	@Test
	public void settingsApplyAtOnceAndAreKeptOnConfirm() {
		// These settings are static and outlive the test, so they are saved here and restored in
		// the finally block.
		int graphics = Statics.GRAPHICS_LEVEL;
		boolean sound = Global.enableSound, grid = Statics.showTile, big = Statics.bigControl;
		try {
			Statics.GRAPHICS_LEVEL = 0;
			Global.enableSound = true;
			Statics.showTile = Statics.bigControl = false;
			menu(3);
			assertEquals(SETTING, cover().state);
			for (int i : new int[] { 0, 3, 4, 6 }) // low, sound off, grid, big controls
				tap("UI_Setting", 0, i);
			// All four changes show at once, before confirm is tapped.
			assertEquals("1 false true true", Statics.GRAPHICS_LEVEL + " " + Global.enableSound + " " + Statics.showTile + " " + Statics.bigControl);
			tap("UI_Setting", 0, 8); // confirm
			assertEquals(MAIN_MENU, cover().state);
			// The statics are set back by hand, so only the reload after the restart can bring the
			// confirmed values back.
			Statics.GRAPHICS_LEVEL = 0;
			Global.enableSound = true;
			Statics.showTile = Statics.bigControl = false;
			GameRunner.restart(true, MAIN_MENU);
			assertEquals("1 false true true", Statics.GRAPHICS_LEVEL + " " + Global.enableSound + " " + Statics.showTile + " " + Statics.bigControl);
		} finally {
			Statics.GRAPHICS_LEVEL = graphics;
			Global.enableSound = sound;
			Statics.showTile = grid;
			Statics.bigControl = big;
		}
	}

	@Test
	public void aMedalOpensItsTiersAndClosesAgain() throws Exception {
		menu(6);
		assertEquals(MEDALS, cover().state);
		tap("UI_Medals", 21, 4);
		assertEquals(4, field(cover(), "showMedalId"));
		tap("UI_Medals", 26, 1); // close
		// -1 is the value once the medal view is closed.
		assertEquals(-1, field(cover(), "showMedalId"));
		armory(0); // back, where the armory has it
		assertEquals(MAIN_MENU, cover().state);
	}

	@Test
	public void helpTurnsThroughSeventeenPagesAndTheBackKeyLeavesEachScreenThenTheGame() throws Exception {
		menu(7);
		assertEquals(HELP, cover().state);
		// From the first page, previous wraps to page 16, so there are seventeen pages. Two nexts
		// then wrap through page 0 to page 1.
		tap("UI_Help", 0, 0); // previous
		assertEquals(16, field(cover(), "helpPage"));
		tap("UI_Help", 0, 1); // next
		tap("UI_Help", 0, 1);
		assertEquals(1, field(cover(), "helpPage"));
		tap("UI_Help", 0, 3); // back
		assertEquals(MAIN_MENU, cover().state);
		menu(7);
		// Back from help reaches the main menu, and back again at the menu asks the handler to
		// exit the game.
		backKey();
		assertEquals(MAIN_MENU, cover().state);
		backKey();
		assertEquals("exit ", calls.toString());
	}
}
