/*
 * Holds a needStore list, empty at start; the game argument is ignored.
 */
package com.brivavan.engine.storage;

import com.brivavan.engine.SimpleGame;

import java.util.Vector;

public class SaveManager {
	public Vector needStore = new Vector();

	public SaveManager(SimpleGame game) {
	}
}
