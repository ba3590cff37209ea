/*
 * Loads levels through NoGLGame into a temporary home folder and checks the map manager that
 * results. walking() scans the map's role list for enemies whose inPath() is true. The first test
 * uses it to see enemies walk again after a restart from the game's menu. The second uses it to
 * check which tile their routes cross once towers narrow the only gap on Map06.
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A level's map as the game loads it from its file and builds on it. */
public class LevelMapTest {
	/**
	 * Each test gets its own new, empty folder as the game's home.
	 */
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/**
	 * Collects, in role-list order, the enemies whose inPath() answers true; an empty list means
	 * none is on a route.
	 */
	private static List<BaseEnemy> walking(LSDefenseMapManager mm) {
		List<BaseEnemy> l = new ArrayList<BaseEnemy>();
		for (Role r = mm.map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseEnemy && ((BaseEnemy) r).inPath()) {
				l.add((BaseEnemy) r);
			}
		}
		return l;
	}

	@Test
	public void loadingTheMapEndsTheLoadingAndARestartKeepsTheGameRunning() throws Exception {
		Statics.finishTutorial = true;
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		LSDefenseMapManager mm = NoGLGame.play(game, 1, LSDefenseMapManager.MODE_NORMAL, 0);
		assertEquals(100, SimpleGame.loadingProgress);
		assertSame(mm, game.currSubSys);
		assertSame(game.cover, game.lastSubSys);

		// restart from the game's menu: the map loads again while its manager is already current
		mm.keyUp(4);
		// Menu entry 0 restarts the level; the cover is still the last subsystem afterwards, so
		// the restart did not pass through it.
		NoGLGame.tap(game, mm, "menuArea", 0);
		assertSame(game.cover, game.lastSubSys);
		assertTrue(walking(mm).isEmpty());
		NoGLGame.ticks(game, 200);
		assertFalse(walking(mm).isEmpty());
	}

	@Test
	public void enemiesRouteRoundTowersAndTheTowerThatWouldCloseTheLastRouteIsRefused() throws Exception {
		Statics.finishTutorial = true;
		LSDefenseGame game = NoGLGame.start(home.getRoot());
		// Map06: every route crosses column 23 through its only gap, rows 18 to 21
		LSDefenseMapManager mm = NoGLGame.play(game, 6, LSDefenseMapManager.MODE_NORMAL, 1);
		NoGLGame.ticks(game, 300);
		assertFalse(walking(mm).isEmpty());
		for (int y = 18; y <= 20; y++) {
			NoGLGame.build(game, 0, 23, y);
			assertEquals(1, mm.map.pass[y][23]);
		}
		for (BaseEnemy e : walking(mm)) {
			assertTrue(e.pathInTile(23, 21));
		}
		float money = mm.money;
		// The tile that would close the last route is refused: it stays passable and no money is
		// taken.
		NoGLGame.build(game, 0, 23, 21);
		assertEquals(0, mm.map.pass[21][23]);
		assertEquals(money, mm.money, 0);
	}
}
