/*
 * Takes a game and ignores it; run does nothing.
 */
package com.brivavan.engine.script;

import com.brivavan.engine.SimpleGame;

public class ScInterPreter {
	public ScInterPreter(SimpleGame game) {
	}

	public void run() {
	}
}
