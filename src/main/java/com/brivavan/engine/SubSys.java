/*
 * The contract of each game system: lifecycle calls, a world paint and a HUD paint, world and HUD
 * pointer events, key events, and saving. Saving writes to a DataBase, while loading reads back
 * from a stream.
 */
package com.brivavan.engine;

import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A screen or system of the game: SimpleGame forwards logic, drawing and input to the current one.
 */
public interface SubSys {
	void init();

	void clear();

	void logic();

	void pause();

	void resume();

	/**
	 * offX and offY are given with the world pass, alongside g.
	 */
	void paint(Graphics g, float offX, float offY);

	void paintHUD(Graphics g);

	void pointerPressed(float x, float y, int pointer);

	void pointerDragged(float x, float y, int pointer);

	void pointerReleased(float x, float y, int pointer);

	void HUDPointerPressed(float x, float y, int pointer);

	void HUDPointerDragged(float x, float y, int pointer);

	void HUDPointerReleased(float x, float y, int pointer);

	void keyDown(int keycode);

	void keyTyped(char key);

	void keyUp(int keycode);

	/**
	 * A read failure is passed on to the caller as an IOException.
	 */
	void load(DataInputStream dis) throws IOException;

	void save(DataBase db);
}
