/*
 * Walks an ArrowGo on a small fixture map from x 20 to x 140, then checks that it stops exactly at
 * 140, is marked cleared and has been taken off the role list.
 */
package com.brivavan.littlesoldiers.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.brivavan.engine.map.MapFixture;
import com.brivavan.engine.map.perspective.PMap;

import org.junit.Test;

public class ArrowGoTest {
	@Test
	public void walksTheRouteAndLeavesTheMapAtItsEnd() {
		Gdx.files = new LwjglFiles();
		PMap map = MapFixture.map("....");
		ArrowGo a = new ArrowGo(map.mm.entity, map);
		map.addRole(a);
		a.setLocation(20, 20);
		assertTrue(a.walkTo(140, 20));
		// At most 200 moves, so a walker that never arrives fails instead of hanging.
		for (int i = 0; i < 200 && !a.cleared; i++) {
			assertFalse(a.cleared);
			a.move(map);
		}
		assertTrue(a.cleared);
		assertEquals(140f, a.x, 0f);
		assertNull(map.roleList.start);
	}
}
