/*
 * Starts the desktop game and drives SimpleGame's script agent on the game's thread to check how a
 * text box pages after a list box has been shown. One frame shows a list box. A second block then
 * swaps in a three-line text box and presses four times. After each press it records whether the
 * box is still open.
 */
package com.brivavan.engine;

import static org.junit.Assert.assertEquals;

import com.brivavan.NeedsNatives;
import com.brivavan.engine.script.ScGlobalVars;
import com.brivavan.engine.script.bean.Const;
import com.brivavan.littlesoldiers.GameRunner;
import com.brivavan.littlesoldiers.LSDefenseMain;

import org.junit.Test;
import org.junit.experimental.categories.Category;

/** The game's script boxes, in the desktop game that GameRunner starts. */
@Category(NeedsNatives.class)
public class SimpleGameTest {
	@Test
	public void aTextBoxAfterAListBoxTurnsTwoLinesAPage() {
		LSDefenseMain main = GameRunner.start();
		GameRunner.run(() -> {
			ScGlobalVars.vars[2] = new Const();
			Global.textMsg = new String[] { "Which way?" };
			Global.listBoxMsg = new String[] { "North", "South" };
			Global.isListBoxActive = true;
		});
		// One frame lets the list box be handled before the text box replaces it.
		GameRunner.frames(1);
		StringBuilder open = new StringBuilder();
		GameRunner.run(() -> {
			Global.isListBoxActive = false;
			ScGlobalVars.vars[2] = null;
			Global.textMsg = new String[] { "one", "two", "three" };
			// With two lines a page, three lines make two pages. Presses one and two show and turn
			// the first page, press three shows the second, and press four closes the box, which
			// gives "open open open closed".
			SimpleGame.drawNum = 0;
			Global.isTextBoxActive = true;
			// each page: a press shows its lines at once, the next turns it
			for (int i = 0; i < 4; i++) {
				Global.pointerPressed = true;
				main.game.logicScriptAgent();
				open.append(Global.isTextBoxActive ? "open " : "closed ");
			}
		});
		assertEquals("open open open closed ", open.toString());
	}
}
