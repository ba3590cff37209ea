/*
 * checkEvent returns false whatever map manager it is given.
 */
package com.brivavan.engine.map.event;

import com.brivavan.engine.map.MapManager;

public class Event {
	public boolean checkEvent(MapManager mm) {
		return false;
	}
}
