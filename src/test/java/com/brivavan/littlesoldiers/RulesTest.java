/*
 * Plays levels through NoGLGame and checks game rules against the data tables: wave timing and hp,
 * endless waves past the last, tower prices and refunds, bomber kills, cannon shell reuse and
 * looking ahead along a path. Expected values are built from LevelData, Enemys and TurretDef
 * instead of being written as numbers, so the tests keep up when the tables change. assertHp
 * checks an enemy's hp against its row's base hp plus or minus its spread, scaled by the row, wave
 * and difficulty multipliers.
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.littlesoldiers.bullet.CannonBullet;
import com.brivavan.littlesoldiers.def.Enemys;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.def.LevelData;
import com.brivavan.littlesoldiers.def.LevelWaveBean;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules the game data feeds: waves, enemy hp, prices. */
public class RulesTest {
	/**
	 * JUnit makes a new folder for each test method.
	 */
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/** Level 3, wave 6: ground units and planes from both entrances, one carrying money. */
	private static final int LEVEL = 3, WAVE = 6;

	/** hp within the spread of the row's enemy, times the wave's and the difficulty's multipliers. */
	private static void assertHp(LevelWaveBean b, int diff, float multiplier, float hp) {
		Enemys.EnemysBean e = Enemys.datas[b.enemyId];
		// Only flying enemies (walkType 1) take the difficulty's extra fly multiplier. Example: m
		// 1.2, hp 100 and offsethp 10 give an allowed range of 108 to 132.
		float m = b.hpPercent * multiplier * (e.walkType == 1 ? LevelData.diffFlyHpPercent[diff] : 1);
		// The 0.999 and 1.001 factors leave room for float rounding at both ends.
		assertTrue(b.enemyId + ": " + hp, hp >= m * (e.hp - e.offsethp) * 0.999f && hp <= m * (e.hp + e.offsethp) * 1.001f);
	}

	@Test
	public void aWaveSendsItsRowsEnemiesOnScheduleWithTheDifficultysHp() throws Exception {
		Statics.finishTutorial = true;
		for (int diff = 0; diff < 3; diff++) {
			// Each difficulty gets its own folder and game, so no records pass from one pass of
			// the loop to the next.
			LSDefenseGame game = NoGLGame.start(home.newFolder());
			LSDefenseMapManager mm = NoGLGame.play(game, LEVEL, LSDefenseMapManager.MODE_NORMAL, diff);
			// Asks for wave 6 straight away, so the expected list holds only that wave's rows.
			mm.handler.request(LEVEL, WAVE);
			// the j-th enemy of a row comes delay + divide * j + 1 ticks after the wave's 90-tick start
			List<String> expected = new ArrayList<String>();
			Map<String, LevelWaveBean> rows = new HashMap<String, LevelWaveBean>();
			for (LevelWaveBean b : LevelData.levels[LEVEL]) {
				// Rows of other waves add nothing. Example: delay 30 and divide 20 put the third
				// enemy (j 2) at tick 90 + 30 + 40 + 1 = 161.
				for (int j = 0; b.wave == WAVE && j < b.sum; j++) {
					String s = (90 + b.delay + b.divide * j + 1) + ": enemy " + b.enemyId + " from " + b.entrance;
					expected.add(s);
					rows.put(s, b);
				}
			}
			List<String> came = new ArrayList<String>();
			// Identity keys, and put returns null only the first time, so each enemy is logged
			// once, on the tick it first appears.
			Map<Role, Boolean> seen = new IdentityHashMap<Role, Boolean>();
			for (int tick = 1; tick <= 600; tick++) {
				game.logic();
				for (Role r = mm.map.roleList.start; r != null; r = r.next) {
					if (r instanceof BaseEnemy && seen.put(r, true) == null) {
						BaseEnemy e = (BaseEnemy) r;
						String s = tick + ": enemy " + e.enemyId + " from " + e.entrance;
						came.add(s);
						// An enemy with no matching row skips the hp check but still makes the
						// list comparison below fail.
						if (rows.containsKey(s))
							assertHp(rows.get(s), diff, LevelData.diffHpPercent[LEVEL][diff] / 100f, e.maxHp);
					}
				}
			}
			// Both lists are sorted, because enemies that arrive on the same tick may appear in
			// any role order.
			Collections.sort(expected);
			Collections.sort(came);
			assertEquals(expected, came);
		}
	}

	@Test
	public void endlessWavesPastTheLastWrapBackByHalfTheLevelAndGainHpEachWrap() throws Exception {
		LSDefenseMapManager mm = NoGLGame.play(NoGLGame.start(home.getRoot()), LEVEL, LSDefenseMapManager.MODE_ENDLESS, 1);
		int waves = Level.datas[LEVEL].waves;
		float more = LevelData.unlimitAddPercent[1];
		// waves wraps once to waves / 2; 2 * waves wraps three times, to 1.5, 1 and 0.5 waves
		int[] asked = { waves, 2 * waves };
		// Each wrap multiplies hp by unlimitAddPercent[1], so the multiplier is that value raised
		// to the number of wraps.
		float[] multiplier = { more, more * more * more };
		for (int k = 0; k < asked.length; k++) {
			EnemyHandler h = mm.handler;
			h.request(LEVEL, asked[k]);
			// The handler keeps the wave that was asked for, even though its enemies are those of
			// the wave it wrapped to.
			assertEquals(asked[k], h.wave);
			int i = 0;
			for (LevelWaveBean b : LevelData.levels[LEVEL]) {
				// Both asked waves land on waves / 2; with 20 waves, 40 wraps to 30, 20 and then
				// 10. i walks the handler's arrays in row order.
				for (int j = 0; b.wave == waves / 2 && j < b.sum; j++, i++) {
					assertEquals(b.enemyId, h.ids[i]);
					assertEquals(b.entrance, h.entrance[i]);
					// Unlike the first test, these delays leave out the 90-tick start.
					assertEquals(b.delay + b.divide * j + 1, h.delays[i]);
					assertHp(b, 1, multiplier[k], h.hp[i]);
				}
			}
			// The handler holds exactly those rows' enemies, no more.
			assertEquals(i, h.total);
		}
	}

	@Test
	public void buildingAndUpgradesCostTheirPriceAndSellingRefundsHalfOrAllIfBuiltWhilePaused() throws Exception {
		Statics.finishTutorial = true;
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		LSDefenseMapManager mm = NoGLGame.play(game, 0, LSDefenseMapManager.MODE_NORMAL, 1);
		// Slot 0 of the tower bar builds this tower.
		TurretDef.TowerBean gun = TurretDef.datas[0];
		float money = mm.money;
		NoGLGame.build(game, 0, 20, 11);
		assertEquals(money -= gun.buildMoney, mm.money, 0);
		// Three upgrade taps; the third, at the top level, costs nothing.
		for (int level = 0; level < 3; level++) {
			NoGLGame.towerMenu(game, 20, 11, -1);
			// level 2 is the last
			money -= level < 2 ? gun.money[level] : 0;
			assertEquals(money, mm.money, 0);
		}
		NoGLGame.towerMenu(game, 20, 11, 1);
		// A sale refunds half the build price and half of each upgrade paid. Example: build 100
		// and upgrades 50 and 70 return 50 + 25 + 35 = 110.
		assertEquals(money += gun.buildMoney / 2 + gun.money[0] / 2 + gun.money[1] / 2, mm.money, 0);
		// The sold tile's pass cell is 0 again, so the tile below can be built on once more.
		assertEquals(0, mm.map.pass[11][20]);

		mm.keyUp(47); // pause
		// Built while the game is paused.
		NoGLGame.build(game, 1, 20, 11);
		mm.keyUp(47);
		assertEquals(money - TurretDef.datas[1].buildMoney, mm.money, 0);
		// Selling a tower built during the pause refunds its whole build price, so money is back
		// to its value before.
		NoGLGame.towerMenu(game, 20, 11, 1);
		assertEquals(money, mm.money, 0);
	}

	@Test
	public void oneBomberDropOverOneEnemyCountsOneKill() throws Exception {
		Statics.finishTutorial = true;
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		LSDefenseMapManager mm = NoGLGame.play(game, 0, LSDefenseMapManager.MODE_NORMAL, 1);
		// Made by hand with 100 hp so it is the only enemy on the row before any wave.
		BaseEnemy enemy = new BaseEnemy(0, mm.entity, mm.map);
		enemy.initHp(100);
		// one ground enemy on the tapped row, before the first wave comes
		enemy.setLocation(400, 300);
		mm.map.addRole(enemy);
		// The counters are read first, so only the change caused by the drop is checked.
		int bomberKilled = game.cover.bomberKilled, allKilled = game.cover.allKilled;
		// The stopwatch button and then a map tap on the enemy send the bomber over that point.
		NoGLGame.tap(game, mm, "stopWatchArea", 0);
		NoGLGame.tapMap(game, 400, 300);
		// the plane drops five bombs every 60 pixels; the enemy, hit by several, is removed once dead
		for (int i = 0; i < 600 && onMap(mm, enemy); i++) {
			game.logic();
		}
		// Several bombs hit it, but only one kill is counted on each total.
		assertEquals(bomberKilled + 1, game.cover.bomberKilled);
		assertEquals(allKilled + 1, game.cover.allKilled);
	}

	@Test
	public void aCannonShellsSlotIsFreeAgainOnceItHasExploded() throws Exception {
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		LSDefenseMapManager mm = NoGLGame.play(game, 0, LSDefenseMapManager.MODE_NORMAL, 1);
		CannonBullet shell = CannonBullet.newObject(mm.map, 0, 40, 400, 300, 5, 10, 400, 300, 0);
		LSDefenseMapManager.addBullet(shell);
		mm.stepBullets(); // at its target: it explodes
		mm.stepBullets(); // and leaves the bullets
		// newObject hands back the same shell, so an exploded shell is reused for the next one.
		assertSame(shell, CannonBullet.newObject(mm.map, 0, 40, 100, 100, 5, 10, 400, 300, 0));
	}

	@Test
	public void aGroundEnemysPositionAheadFollowsAVerticalStepOfItsPath() throws Exception {
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		LSDefenseMapManager mm = NoGLGame.play(game, 0, LSDefenseMapManager.MODE_NORMAL, 1);
		BaseEnemy enemy = new BaseEnemy(0, mm.entity, mm.map);
		int w = PMap.tileWH;
		// The enemy stands at the centre of tile (5, 5). Each path entry holds the row in the
		// upper 16 bits and the column in the lower, so 8 << 16 | 5 is row 8, column 5.
		enemy.setLocation(5 * w + w / 2, 5 * w + w / 2);
		// down three tiles, then right
		enemy.setPath(new int[] { 8 << 16 | 5, 8 << 16 | 6 });
		// the first of 10 steps takes the tile, the other 9 walk down
		float[] ahead = enemy.getLocationNextStep(10);
		// The nine walking steps are all downward, so x does not change and y grows by nine
		// speeds.
		assertEquals(enemy.x, ahead[0], 0);
		assertEquals(enemy.y + 9 * enemy.getSpeed(), ahead[1], 0.001f);
	}

	/**
	 * Scans the role list by identity, so the loop above stops once the enemy has been removed.
	 */
	private static boolean onMap(LSDefenseMapManager mm, Role role) {
		for (Role r = mm.map.roleList.start; r != null; r = r.next) {
			if (r == role)
				return true;
		}
		return false;
	}
}
