package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * The game loop's base: pointer and key events record the input state in Global before the
 * subclass dispatches them.
 */
public abstract class BaseGame {
	public abstract void render(Graphics g);

	public abstract void setPlatform(Platform p);

	public abstract void repaint();

	public abstract void resume();

	public abstract void pause();

	public abstract void logic();

	public abstract boolean isPaused();

	public abstract void stop();

	public abstract void init();

	public abstract void clear();

	public void pointerPressed(float x, float y, int pointer) {
	}

	public void pointerDragged(float x, float y, int pointer) {
	}

	public void pointerReleased(float x, float y, int pointer) {
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
	}

	public void keyPressed(int keycode) {
	}
}
