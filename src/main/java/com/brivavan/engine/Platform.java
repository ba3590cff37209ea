package com.brivavan.engine;

/**
 * The host the game runs in.
 */
public interface Platform {
	void repaint();

	void serviceRepaints();

	void exit();
}
