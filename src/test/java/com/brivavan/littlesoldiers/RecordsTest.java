/*
 * Checks that what one run of the game writes under a temporary home folder is read back by a
 * fresh NoGLGame.start on that same folder. One test sets the cover's totals, shop level, stars
 * and achievements, saves them and compares them after a restart. One saves a level from the
 * in-game menu and continues it. One lets the wave autosave happen, then accepts it or declines it
 * from the continue dialog. describe turns a map manager into a string, so a saved game and a
 * restored one are compared by string equality.
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.littlesoldiers.tower.BaseTurret;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Records written by one run of the game and read by the next (a new game on the same storage). */
public class RecordsTest {
	/**
	 * JUnit makes a new empty folder for each test, so records from one test never reach another.
	 */
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void theCoversRecordsComeBackInTheNextRun() throws Exception {
		LSDefenseCover cover = NoGLGame.start(home.getRoot()).cover;
		cover.levelOpen[7] = true;
		cover.allKilled = 1234;
		cover.allScore = 56789;
		Statics.finishTutorial = true;
		Statics.firstPlayDate = 41000;
		// The fraction is not kept: the next run reads 321.
		cover.point = 321.9f;
		cover.shopItemsLevel[LSDefenseCover.MORE_LIFE] = 3;
		cover.stars[4] = 2;
		cover.achieveUnlock[20] = true;
		cover.saveUserRMS();
		cover.saveShopRMS();
		cover.saveStarRMS();
		cover.saveAchieveRMS();
		// The statics are cleared before the restart, so the asserts below pass only if these
		// values came back from storage and not from memory left in the same JVM.
		Statics.finishTutorial = false;
		Statics.firstPlayDate = 0;

		cover = NoGLGame.start(home.getRoot()).cover;
		// Level 0 is open without being set; level 8 shows that opening level 7 opened nothing
		// past it.
		assertTrue(cover.levelOpen[0] && cover.levelOpen[7] && !cover.levelOpen[8]);
		assertEquals(1234, cover.allKilled);
		assertEquals(56789, cover.allScore);
		assertTrue(Statics.finishTutorial);
		assertEquals(41000, Statics.firstPlayDate);
		assertEquals(321, cover.point, 0);
		assertEquals(3, cover.shopItemsLevel[LSDefenseCover.MORE_LIFE]);
		assertEquals(2, cover.stars[4]);
		// A neighbouring slot stays 0, so only the saved star entry was written.
		assertEquals(0, cover.stars[5]);
		assertTrue(cover.achieveUnlock[20] && !cover.achieveUnlock[19]);
	}

	@Test
	public void aGameSavedFromTheMenuIsContinuedWithItsTowersAndEnemies() throws Exception {
		Statics.finishTutorial = true;
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		// Level 3, endless mode, difficulty 2; the mode and difficulty are checked again after
		// continuing.
		LSDefenseMapManager mm = NoGLGame.play(game, 3, LSDefenseMapManager.MODE_ENDLESS, 2);
		NoGLGame.ticks(game, 200); // infantrymen on the way
		// Two towers from slots 0 and 5, and the first upgraded once, so the assert below can find
		// "tower 5" and "level 1".
		NoGLGame.build(game, 0, 2, 17);
		NoGLGame.build(game, 5, 4, 19);
		NoGLGame.towerMenu(game, 2, 17, -1);
		NoGLGame.ticks(game, 60); // the towers turn and fire
		// The camera position is part of describe's first line, so it is moved away from its
		// default to prove it is restored.
		StageApplicationAdapter.instance.setCameraPos(700, 300);
		// The first live enemy gets a worn shield, so the save must keep both the current and the
		// maximum value.
		for (Role r = mm.map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseEnemy && !((BaseEnemy) r).die) { // one with a shield, part worn
				((BaseEnemy) r).maxShield = 40;
				((BaseEnemy) r).shield = 30;
				break;
			}
		}
		mm.keyUp(4); // the game's menu, then "save"
		NoGLGame.tap(game, mm, "menuArea", 2);
		// Taken right after the save tap with no tick in between, so it matches what was written.
		String saved = describe(mm);
		assertTrue(saved, saved.contains("tower 5") && saved.contains("level 1 angle") && saved.contains("enemy 0") && saved.contains("shield 30.0/40.0"));
		// the tower record starts with the mode
		DataInputStream towers = new DataBase(LSDefenseMain.REC_PATH, Statics.levelTowerRecName).getDataInputStream();
		assertEquals(LSDefenseMapManager.MODE_ENDLESS, towers.readInt());

		// A new start on the same folder acts as the next run, so the map manager here comes only
		// from storage.
		game = NoGLGame.start(home.getRoot());
		final List<String> events = new ArrayList<String>();
		// The handler is replaced after start, so only events from the continue tap are recorded,
		// and only the first argument of each call.
		LSDefenseMain.instance.handler = new LittleSoldierDefenseDesktop() {
			public void notifyEvents(String... e) {
				events.add(e[0]);
			}
		};
		NoGLGame.tap(game, game.cover, "menuArea", 0); // "continue"
		// A single continue_game event means the tap loaded the game once.
		assertEquals("the game is loaded once", "[continue_game]", events.toString());
		assertEquals(saved, describe(game.mm));
		assertEquals(LSDefenseMapManager.MODE_ENDLESS, game.cover.mode);
		assertEquals(2, game.cover.diff);
	}

	@Test
	public void theWaveAutosaveIsResumedOrDiscardedFromTheContinueDialog() throws Exception {
		Statics.finishTutorial = true;
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		LSDefenseMapManager mm = NoGLGame.play(game, 0, LSDefenseMapManager.MODE_NORMAL, 1);
		NoGLGame.build(game, 0, 20, 11);
		// At most 5000 ticks, so a game that never counts its first wave fails instead of hanging.
		for (int i = 0; i < 5000 && mm.handler.wave == 0; i++) {
			game.logic();
		}
		assertEquals(1, mm.handler.wave);
		String saved = describe(mm);

		game = NoGLGame.start(home.getRoot());
		NoGLGame.tap(game, game.cover, "menuArea", 1); // "story", which offers the last game
		assertEquals(LSDefenseCover.CONTINUE_LAST, game.cover.state);
		NoGLGame.tap(game, game.cover, "continueArea", 1); // yes
		assertEquals(saved, describe(game.mm));

		// no: to the level select, and the autosave is gone
		game = NoGLGame.start(home.getRoot());
		NoGLGame.tap(game, game.cover, "menuArea", 1);
		assertEquals(LSDefenseCover.CONTINUE_LAST, game.cover.state);
		NoGLGame.tap(game, game.cover, "continueArea", 0);
		assertEquals(LSDefenseCover.LEVEL_SELECT, game.cover.state);
		// After the "no" answer, the record named levelRecNameTemp no longer exists.
		assertFalse(new DataBase(LSDefenseMain.REC_PATH, Statics.levelRecNameTemp).exists());
	}

	/** The saved state: the play values, the camera, the blocked tiles, each tower and each live enemy. */
	private static String describe(LSDefenseMapManager mm) {
		List<String> roles = new ArrayList<String>();
		for (Role r = mm.map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseTurret) {
				BaseTurret t = (BaseTurret) r;
				// Animation frame and attack step counters are included, so a tower caught
				// mid-shot must be restored to the same point.
				roles.add("tower " + t.towerId + " at " + t.x + "," + t.y + " level " + t.level + " angle " + t.angle + " action "
						+ t.anim.currActionId + " frame " + t.anim.currentFrameID + " steps " + t.attDelayStep + "," + t.attSumStep);
			} else if (r instanceof BaseEnemy && !((BaseEnemy) r).die) {
				BaseEnemy e = (BaseEnemy) r;
				// Entrance, wave and path state are included, so a restored enemy must keep its
				// route as well as its position.
				roles.add("enemy " + e.enemyId + " from " + e.entrance + " at " + e.x + "," + e.y + " hp " + e.hp + "/" + e.maxHp + " shield "
						+ e.shield + "/" + e.maxShield + " wave " + e.wave + " walking " + e.inPath());
			}
		}
		// Sorting makes the string independent of role list order; only the set of towers and
		// enemies counts.
		Collections.sort(roles);
		int blocked = 0;
		// Every non-zero pass cell counts as blocked, so a tile that changed state shows up in the
		// total.
		for (byte[] row : mm.map.pass) {
			for (byte p : row) {
				blocked += p == 0 ? 0 : 1;
			}
		}
		return "level " + mm.level + " mode " + mm.mode + " diff " + mm.diff + " life " + mm.life + " money " + mm.money + " score "
				+ mm.score + " wave " + mm.handler.wave + " camera " + StageApplicationAdapter.instance.getCameraPos() + " blocked "
				+ blocked + "\n" + roles;
	}
}
