/*
 * A PMap that adds only its two constructors.
 */
package com.brivavan.engine.map.perspective;

import com.brivavan.engine.map.MapManager;

public class BlankMap extends PMap {
	public BlankMap(MapManager mgr) {
		super(mgr);
	}

	/**
	 * Calls loadMap at once, which also makes mgr the current system; layerLimit is not used.
	 */
	public BlankMap(MapManager mgr, String fileName, int mapX, int mapY, boolean wrap, boolean canScroll, int layerLimit) {
		super(mgr);
		loadMap(fileName, mapX, mapY, wrap, canScroll);
	}
}
