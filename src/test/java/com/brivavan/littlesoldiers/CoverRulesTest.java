/*
 * Drives LSDefenseCover without GL through NoGLGame, keeping records in a JUnit temporary folder
 * that is new for each test, so every test starts with no saved progress. canStart sets the
 * selected level before asking, as the mode select does. NoGLGame.tap and NoGLGame.area address a
 * tap target by a string and an index.
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.animation.normal.CollisionArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The cover's rules: the star gates on starting a level, the armory's limits, settings kept only on confirm. */
public class CoverRulesTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/** As the mode select asks, for the level selected. */
	private static boolean canStart(LSDefenseCover c, int level) {
		c.selectedLevel = level;
		return c.canStartGame(level);
	}

	@Test
	public void aLevelStartsWhenOpenAndPastThePagesStarGatesCountedOverTheFirst30Levels() throws Exception {
		// A fresh cover lets only level 0 start.
		LSDefenseCover c = NoGLGame.start(home.getRoot()).cover;
		assertTrue(canStart(c, 0));
		assertFalse(canStart(c, 1));
		// Levels 15 and 30 are opened. Stars on levels 30 to 44, 45 in all, are set to show that
		// they count for nothing toward the gates.
		c.levelOpen[15] = c.levelOpen[30] = true;
		for (int i = 30; i < 45; i++)
			c.stars[i] = 3;
		c.stars[0] = 19;
		// 19 stars within the first 30 levels fall short of level 15's gate. The star on level 29
		// brings the total to 20, and the level can start.
		assertFalse(canStart(c, 15));
		c.stars[29] = 1;
		assertTrue(canStart(c, 15));
		// 20 stars are not enough for level 30. Adding 40 on level 1 makes 60, which is.
		assertFalse(canStart(c, 30));
		c.stars[1] = 40;
		assertTrue(canStart(c, 30));
	}

	@Test
	public void theArmorySellsNoLevelPastTheLastNorForMorePointsThanHeldNorForAnEmptySlot() throws Exception {
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		LSDefenseCover c = game.cover;
		c.setState(LSDefenseCover.ARMORY);
		// 99 points is one short of the 100 price, so nothing is bought.
		c.point = 99;
		NoGLGame.tap(game, c, "armoryArea", 20); // machine gun power costs 100
		assertEquals(0, c.shopItemsLevel[0]);
		c.point = 100000;
		// At level 10, a tap does not raise the item further, even with points to spare.
		c.shopItemsLevel[0] = 10;
		NoGLGame.tap(game, c, "armoryArea", 20);
		assertEquals(10, c.shopItemsLevel[0]);
		NoGLGame.tap(game, c, "armoryArea", 14); // more lives, whose second slot is empty
		NoGLGame.tap(game, c, "armoryArea", 22);
		NoGLGame.tap(game, c, "armoryArea", 21);
		NoGLGame.tap(game, c, "armoryArea", 19); // no lives bought yet: nothing to take back
		// Neither more-lives slot changed and no points were spent, so the taps on areas 14, 22,
		// 21 and 19 bought and refunded nothing.
		assertEquals(0, c.shopItemsLevel[LSDefenseCover.MORE_LIFE] + c.shopItemsLevel[LSDefenseCover.MORE_LIFE + 1]);
		assertEquals(100000, c.getPts());
	}

	@Test
	public void settingsLeftWithTheBackKeyAreNotKeptForTheNextRun() throws Exception {
		// The grid starts off, and the settings tap turns it on at once.
		Statics.showTile = false;
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		NoGLGame.tap(game, game.cover, "menuArea", 3);
		NoGLGame.tap(game, game.cover, "settingArea", 4); // grid
		assertTrue(Statics.showTile);
		// Key code 4 leaves the settings for the main menu without the confirm tap.
		game.cover.keyUp(4);
		assertEquals(LSDefenseCover.MAIN_MENU, game.cover.state);
		Statics.showTile = false;
		// A new start reads the records again. The grid stays off, so leaving by key saved
		// nothing.
		NoGLGame.start(home.getRoot());
		assertFalse(Statics.showTile);
	}

	@Test
	public void aModePressedThenReleasedOnCloseLeavesNoLoadingScreen() throws Exception {
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		LSDefenseCover c = game.cover;
		c.setState(LSDefenseCover.LEVEL_SELECT);
		c.setState(LSDefenseCover.MODE_SELECT);
		CollisionArea mode = NoGLGame.area(c, "modeArea", 0), close = NoGLGame.area(c, "modeCloseArea", 0);
		// The press lands on a mode and the release on close. The cover returns to level select,
		// so the release decides the action.
		game.HUDPointerPressed(mode.centerX(), mode.centerY(), 0);
		game.HUDPointerReleased(close.centerX(), close.centerY(), 0);
		assertEquals(LSDefenseCover.LEVEL_SELECT, c.state);
		// No loading screen is left showing, and the loading progress stands at 100.
		assertFalse(SimpleGame.showLoading);
		assertEquals(100, SimpleGame.loadingProgress);
	}
}
