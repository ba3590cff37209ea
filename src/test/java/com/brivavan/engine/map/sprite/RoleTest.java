/*
 * Checks how Role walks packed tile paths on MapFixture maps with 40-pixel tiles and re-routes
 * when a tile becomes blocked. It also checks RoleList's linked-list sort and remove. walker puts
 * a role at a tile's centre with speed 3. walk moves it tick by tick, asserting that it never
 * stands on a blocked tile and that it settles within 1000 ticks.
 */
package com.brivavan.engine.map.sprite;

import static com.brivavan.engine.map.MapFixture.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.map.MapFixture;
import com.brivavan.engine.map.perspective.PMap;

import org.junit.Test;

public class RoleTest {
	private static Role walker(PMap map, int tx, int ty) {
		Role r = new Role(0, null, map.mm.entity, map);
		r.setSpeed(3f);
		// The centre of tile (tx, ty): for example, tile 2,1 gives (100, 60).
		r.setLocation(tx * 40 + 20, ty * 40 + 20);
		return r;
	}

	/** Moves the role until it has walked its path, failing if it ever stands on a blocked tile. */
	private static int walk(Role r, PMap map) {
		int ticks = 0;
		do {
			r.move(map);
			assertEquals(0, map.getPassType(r.xTile, r.yTile));
			// The bound makes a role that never settles fail the test instead of hanging it.
			assertTrue(++ticks < 1000);
		} while (!(r.isStand() && !r.inPath()));
		return ticks;
	}

	@Test
	public void walksAPackedPathToItsEnd() {
		PMap map = MapFixture.map(
				"...",
				"...");
		Role r = walker(map, 0, 0);
		r.setPath(new int[] { tile(0, 0), tile(1, 0), tile(2, 0), tile(2, 1) });
		walk(r, map);
		// The role ends at the centre of the last tile, 2,1: 2*40+20 = 100 and 1*40+20 = 60.
		assertEquals(100f, r.x, 0f);
		assertEquals(60f, r.y, 0f);
		assertEquals(2, r.xTile);
		assertEquals(1, r.yTile);
		assertEquals(0, r.getDirect());
	}

	@Test
	public void reRoutesRoundATowerBuiltInItsWay() {
		PMap map = MapFixture.map(
				".....",
				".....");
		Role r = walker(map, 0, 0);
		// The point (160,0) lies in tile 4,0.
		assertTrue(r.walkTo(160, 0));
		for (int i = 0; i < 20; i++) {
			r.move(map);
		}
		// Now on its way from tile 1 to tile 2 of the top row: a tower goes up on tile 3.
		assertEquals(1, r.xTile);
		map.pass[0][3] = 1;
		// With tile 3,0 blocked, walkTo must find a new route from where the role now is. It goes
		// through row 1 and back up to tile 4,0, whose centre is (180, 20).
		assertTrue(r.walkTo(160, 0));
		walk(r, map);
		assertEquals(180f, r.x, 0f);
		assertEquals(20f, r.y, 0f);
	}

	@Test
	public void keepsItsRouteWhenNoNewOneExists() {
		PMap map = MapFixture.map("...");
		Role r = walker(map, 0, 0);
		assertTrue(r.walkTo(100, 20));
		// Blocking tile 1,0 cuts this one-row map in two, so no route exists.
		map.pass[0][1] = 1;
		assertFalse(r.canWalkTo(100, 20));
		// A failed walkTo returns false but keeps the old path. Once the tile is free again, the
		// role walks that path to tile 2.
		assertFalse(r.walkTo(100, 20));
		assertTrue(r.inPath());
		map.pass[0][1] = 0;
		walk(r, map);
		assertEquals(2, r.xTile);
	}

	@Test
	public void aOneStepSortSwapsTheHeadAndKeepsBothLinks() {
		// These roles have no entity or map and only y set, so the list is tested on its own.
		Role a = new Role(1, null, null, null), b = new Role(2, null, null, null), c = new Role(3, null, null, null);
		a.y = 50;
		b.y = 10;
		c.y = 90;
		// a list with no map
		RoleList list = new RoleList(a);
		list.add(b);
		list.add(c);
		assertEquals(3, list.size);
		// b at y 10 moves ahead of a at y 50. The checks that follow cover the pre and next links
		// on both sides of the swap.
		list.sort(a, true);
		assertSame(b, list.start);
		assertNull(b.pre);
		assertSame(a, b.next);
		assertSame(b, a.pre);
		assertSame(c, a.next);
		assertSame(a, c.pre);
		// Removing the tail clears a's next link and lowers the size.
		list.remove(c);
		assertNull(a.next);
		assertEquals(2, list.size);
	}
}
