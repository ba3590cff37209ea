package com.brivavan.littlesoldiers.enemy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.map.MapFixture;
import com.brivavan.engine.map.perspective.PMap;

import org.junit.Test;

public class TestPathEnemyTest {
	/** As EnemyHandler.testPath asks it: from an entrance's tile corner to its target's. */
	private static boolean routeOpen(PMap map) {
		TestPathEnemy en = new TestPathEnemy();
		en.entity = map.mm.entity;
		en.setLocation(0, 40);
		return en.walkTo(3 * 40, 40);
	}

	@Test
	public void findsNoRouteOnceATowerClosesTheLastOne() {
		PMap map = MapFixture.map(
				"##.#",
				"....",
				"####");
		assertTrue(routeOpen(map));
		map.pass[0][2] = 1;
		assertTrue(routeOpen(map));
		map.pass[1][2] = 1;
		assertFalse(routeOpen(map));
	}
}
