/*
 * Checks the route search behind entity.request on small MapFixture maps with 40-pixel tiles. The
 * start and the target are pixel positions, and the role supplies the start. A route is an array
 * of packed tiles from start to target with both ends included, or null when none exists.
 */
package com.brivavan.engine.entity;

import static com.brivavan.engine.map.MapFixture.tile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivavan.engine.map.MapFixture;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

import org.junit.Test;

public class EntityTest {
	/**
	 * Builds a role on the map's entity and places it at a pixel point.
	 */
	private static Role at(PMap map, float x, float y) {
		Role r = new Role(0, null, map.mm.entity, map);
		r.setLocation(x, y);
		return r;
	}

	@Test
	public void findsTheShortestRouteOverFreeTiles() {
		PMap map = MapFixture.map(
				"....",
				"###.",
				"....");
		// The route goes from (20,20), tile 0,0, to (20,100), tile 0,2. The wall on row 1 leaves a
		// gap only at column 3, so the route runs right, down and back: nine tiles.
		int[] path = map.mm.entity.request(at(map, 20, 20), 20, 100);
		assertArrayEquals(new int[] { tile(0, 0), tile(1, 0), tile(2, 0), tile(3, 0), tile(3, 1), tile(3, 2), tile(2, 2), tile(1, 2), tile(0, 2) }, path);
	}

	@Test
	public void tileCornersAndCentresGiveTheSameRoute() {
		PMap map = MapFixture.map(
				"...",
				".#.",
				"...");
		int[] fromCentres = map.mm.entity.request(at(map, 20, 20), 100, 100);
		// The points (0,0) and (20,20) both lie in tile 0,0, and (80,80) and (100,100) both lie in
		// tile 2,2. The two requests must therefore give one five-tile route around the centre
		// block.
		int[] fromCorners = map.mm.entity.request(at(map, 0, 0), 80, 80);
		assertEquals(5, fromCentres.length);
		assertArrayEquals(fromCentres, fromCorners);
	}

	@Test
	public void noRouteWhenTheTargetIsWalledOffOrOffTheMap() {
		PMap map = MapFixture.map(
				"..#.",
				"..#.");
		// (140,20) is tile 3,0, cut off by the wall in column 2. (20,100) is row 2, below this
		// two-row map.
		assertNull(map.mm.entity.request(at(map, 20, 20), 140, 20));
		assertNull(map.mm.entity.request(at(map, 20, 20), 20, 100));
	}

	@Test
	public void aRoleOnABlockedTileStillFindsItsWayOut() {
		// A tower built on the tile an enemy stands on.
		PMap map = MapFixture.map("#..");
		// The blocked start tile is still the first entry of the route.
		assertArrayEquals(new int[] { tile(0, 0), tile(1, 0), tile(2, 0) }, map.mm.entity.request(at(map, 20, 20), 100, 20));
	}
}
