/*
 * Takes a game and keeps nothing of it.
 */
package com.brivavan.engine.trailer;

import com.brivavan.engine.SimpleGame;

public class Movie {
	public Movie(SimpleGame game) {
	}
}
