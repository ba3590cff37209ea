package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * The system that is current before the first real one: it does nothing.
 */
public class NullSystem extends BaseSystem {
	public void init() {
	}

	public void clear() {
	}

	public void logic() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void paintHUD(Graphics g) {
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
	}
}
