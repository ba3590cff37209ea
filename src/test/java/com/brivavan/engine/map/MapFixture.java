/*
 * Builds a PMap in memory from text rows for the map tests, with no file loading. The map gets
 * 40-pixel tiles, a width taken from the first row, and a pass grid holding 1 for '#' and 0 for
 * anything else. tile packs a tile's coordinates the way routes hold them.
 */
package com.brivavan.engine.map;

import com.brivavan.engine.map.perspective.BlankMap;
import com.brivavan.engine.map.perspective.PMap;

/**
 * Builds a map in memory, as loadBaseMap leaves it, from rows of '.' (free) and '#' (blocked).
 */
public class MapFixture {
	public static PMap map(String... rows) {
		MapManager mm = new MapManager(null);
		PMap map = new BlankMap(mm);
		mm.map = map;
		// tileWH is static, so every map built here, and any other PMap, uses 40.
		PMap.tileWH = 40;
		map.tileYSum = rows.length;
		map.tileXSum = rows[0].length();
		map.mapRealWidth = map.tileXSum * PMap.tileWH;
		map.mapRealHeight = map.tileYSum * PMap.tileWH;
		map.pass = new byte[rows.length][map.tileXSum];
		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < map.tileXSum; x++) {
				// A row shorter than the first makes charAt throw. Characters past the first row's
				// length are ignored.
				map.pass[y][x] = (byte) (rows[y].charAt(x) == '#' ? 1 : 0);
			}
		}
		return map;
	}

	public static int tile(int x, int y) {
		// The row goes in the high 16 bits and the column in the low bits, so tile(3, 2) is
		// 0x20003.
		return (y << 16) | x;
	}
}
