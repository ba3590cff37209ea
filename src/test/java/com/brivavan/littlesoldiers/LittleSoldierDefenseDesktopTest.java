/*
 * Restarts the desktop game at its logo with the records deleted, then checks that 230 frames, the
 * logo's 200 plus slack, bring the cover to its main menu.
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;

import com.brivavan.NeedsNatives;

import org.junit.Test;
import org.junit.experimental.categories.Category;

@Category(NeedsNatives.class)
public class LittleSoldierDefenseDesktopTest {
	@Test
	public void theGameRunsThroughTheLogoToTheMainMenu() {
		LSDefenseMain main = GameRunner.start();
		GameRunner.restart(false, LSDefenseCover.LOGO);
		// the logo screen takes 200 frames
		GameRunner.frames(230);
		assertEquals(LSDefenseCover.MAIN_MENU, main.game.cover.state);
	}
}
