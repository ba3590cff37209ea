/*
 * Plays levels through NoGLGame and checks wins, losses, stars, opened levels and the medals the
 * cover unlocks. play() starts a new game in a new subfolder on each call, so one test can play
 * several runs in turn. lastWave() jumps to the last wave and ticks the logic, optionally killing
 * each enemy. medals() lists the unlocked indices, so asserts can compare them as strings such as
 * "[3, 18, 24]".
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** How a level is won and lost, and what earns each medal (native-free). */
public class MedalsWinLossTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/**
	 * Later runs in a test begin without the earlier run's medals, as the single-medal asserts
	 * below rely on.
	 */
	private LSDefenseMapManager play(int level, int mode, int diff) throws Exception {
		Statics.finishTutorial = true;
		return NoGLGame.play(NoGLGame.start(home.newFolder()), level, mode, diff);
	}

	/**
	 * Plays the level's last wave, with every enemy shot as it comes on or with none shot, until
	 * the game ends or the next wave starts.
	 */
	private static void lastWave(LSDefenseMapManager mm, boolean shoot) {
		// Requesting wave waves - 1 starts the level's last wave. The loop stops after 20000
		// ticks, on finish, or once the handler passes the last wave, which only endless mode
		// reaches. With shoot false, the inner loop's condition fails at once and nothing is hurt.
		int waves = Level.datas[mm.level].waves;
		mm.handler.request(mm.level, waves - 1);
		for (int i = 0; i < 20000 && !mm.finished && mm.handler.wave < waves; i++) {
			for (Role r = mm.map.roleList.start; shoot && r != null; r = r.next)
				if (r instanceof BaseEnemy)
					((BaseEnemy) r).hurt(1e9f, true);
			mm.game.logic();
		}
	}

	/** The medals unlocked. */
	private static List<Integer> medals(LSDefenseCover c) {
		List<Integer> l = new ArrayList<Integer>();
		// Indices 0 to 26 in ascending order.
		for (int i = 0; i < 27; i++)
			if (c.achieveUnlock[i])
				l.add(i);
		return l;
	}

	@Test
	public void theLastWaveClearedWithLivesLeftWinsAndTheLastLifeLostLoses() throws Exception {
		LSDefenseMapManager mm = play(4, LSDefenseMapManager.MODE_NORMAL, 0);
		LSDefenseCover c = mm.game.cover;
		c.stars[4] = 3;
		// With 1000 lives, the enemies that get through do not end the game, so the unshot last
		// wave still wins.
		mm.life = 1000;
		lastWave(mm, false);
		assertTrue(mm.finished && mm.win && mm.life > 0);
		assertEquals(LSDefenseMapManager.FINISH, mm.state);
		assertTrue(c.levelOpen[5]);
		// stars never go down
		assertEquals(3, c.stars[4]);

		mm = play(4, LSDefenseMapManager.MODE_NORMAL, 2);
		// Wave 1 writes the checkpoint, which the loss must delete again.
		mm.handler.request(4, 1);
		assertTrue(Gdx.files.external(LSDefenseMain.REC_PATH + Statics.levelRecNameTemp).exists());
		mm.life = 1;
		lastWave(mm, false);
		assertTrue(mm.finished);
		assertFalse(mm.win);
		assertEquals(LSDefenseMapManager.FINISH, mm.state);
		assertFalse(mm.game.cover.levelOpen[6]);
		assertFalse(Gdx.files.external(LSDefenseMain.REC_PATH + Statics.levelRecNameTemp).exists());

		// endless goes on past the last wave
		mm = play(4, LSDefenseMapManager.MODE_ENDLESS, 1);
		mm.life = 1000;
		lastWave(mm, false);
		assertFalse(mm.finished);
		assertEquals(Level.datas[4].waves, mm.handler.wave);
	}

	@Test
	public void aWinsMedalIsTheFirstOfSingleLifeMachineGunsTowerCountAndDaysPlayed() throws Exception {
		// one life left, after four such wins: the fifth
		LSDefenseMapManager mm = play(0, LSDefenseMapManager.MODE_SINGLELIFE, 1);
		// After this win the count becomes 5, and medal 16 alone is unlocked and shown at once.
		mm.game.cover.singleLifeWinTime = 4;
		lastWave(mm, true);
		assertEquals(5, mm.game.cover.singleLifeWinTime);
		assertEquals(LSDefenseMapManager.SHOW_MEDAL, mm.state);
		assertEquals("[16]", medals(mm.game.cover).toString());

		// machine guns only, the first time
		mm = play(0, LSDefenseMapManager.MODE_NORMAL, 1);
		lastWave(mm, true);
		assertEquals("[12]", medals(mm.game.cover).toString());

		// 30 towers and a smoke tower
		mm = play(0, LSDefenseMapManager.MODE_NORMAL, 1);
		mm.towerTypeBuild[1] = true;
		mm.buildTowers = 30;
		lastWave(mm, true);
		assertEquals("[1]", medals(mm.game.cover).toString());

		// more than 45 towers, three weeks after the first game
		mm = play(0, LSDefenseMapManager.MODE_NORMAL, 1);
		mm.towerTypeBuild[1] = true;
		mm.buildTowers = 46;
		int first = Statics.firstPlayDate;
		Date d = new Date();
		// Puts firstPlayDate 21 below today's value in the day count year * 365 + month * 30 +
		// day.
		Statics.firstPlayDate = d.getYear() * 365 + d.getMonth() * 30 + d.getDate() - 21;
		lastWave(mm, true);
		// Restored before the assert, so the static value is back even if the assert fails.
		Statics.firstPlayDate = first;
		assertEquals("[11]", medals(mm.game.cover).toString());

		// none on casual
		mm = play(0, LSDefenseMapManager.MODE_SINGLELIFE, 0);
		lastWave(mm, true);
		assertTrue(mm.win);
		assertEquals("[]", medals(mm.game.cover).toString());
	}

	@Test
	public void moneyKillsAndWavesEarnTheirMedalsAtTheirThresholdsWithTheirPoints() throws Exception {
		LSDefenseMapManager mm = play(0, LSDefenseMapManager.MODE_NORMAL, 1);
		LSDefenseCover c = mm.game.cover;
		float points = c.point;
		// From zero, the money threshold is crossed only by the added 1; 998 kills and wave 199
		// stay just below their thresholds.
		mm.money = 0;
		mm.addMoney(999);
		mm.game.cover.allKilled = 998;
		mm.addScore(0, 0);
		mm.checkWaveAward(199);
		assertEquals("[]", medals(c).toString());
		mm.addMoney(1);
		assertEquals(LSDefenseMapManager.SHOW_MEDAL, mm.state);
		mm.addScore(0, 0);
		// The three first-tier medals are unlocked together and add 300 to c.point.
		mm.checkWaveAward(200);
		assertEquals("[3, 18, 24]", medals(c).toString());
		assertEquals(points + 300, c.point, 0.01);
		// Going far past the first tier also unlocks the two higher tiers of each: 4, 5, 19, 20,
		// 25 and 26.
		mm.addMoney(9000);
		c.allKilled = 99999;
		mm.addScore(0, 0);
		mm.checkWaveAward(600);
		assertEquals("[3, 4, 5, 18, 19, 20, 24, 25, 26]", medals(c).toString());

		// none on casual
		mm = play(0, LSDefenseMapManager.MODE_NORMAL, 0);
		mm.addMoney(10000);
		mm.checkWaveAward(600);
		assertEquals("[]", medals(mm.game.cover).toString());
	}

	@Test
	public void theAllLevelsMedalsTierIsTheFewestStarsOfAnyLevel() throws Exception {
		LSDefenseMapManager mm = play(0, LSDefenseMapManager.MODE_NORMAL, 1);
		LSDefenseCover c = mm.game.cover;
		int[][] stars = { { 3, 0 }, { 3, 1 }, { 3, 2 }, { 3, 3 }, { 2, 2 }, { 1, 3 } };
		String[] medal = { "[]", "[6]", "[7]", "[8]", "[7]", "[6]" };
		// Levels 0 to 43 get the first count and level 44 the second. A level with no stars gives
		// no medal, and otherwise the fewest stars, 1, 2 or 3, choose medal 6, 7 or 8, as (2, 2)
		// and (1, 3) show. achieveUnlock is cleared each round so an earlier tier does not linger.
		for (int k = 0; k < stars.length; k++) {
			Arrays.fill(c.achieveUnlock, false);
			Arrays.fill(c.stars, 0, 45, stars[k][0]);
			c.stars[44] = stars[k][1];
			mm.handler.checkAllLvlAward();
			assertEquals("stars " + stars[k][0] + " and " + stars[k][1], medal[k], medals(c).toString());
		}
	}
}
