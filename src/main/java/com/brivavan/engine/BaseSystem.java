/*
 * Gives empty bodies for world drawing, world pointer, key, load and save events. A subclass must
 * still write init, clear, logic, pause, resume, paintHUD and the HUD pointer methods.
 */
package com.brivavan.engine;

import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * SubSys with empty defaults for the events a system may leave out.
 */
public abstract class BaseSystem implements SubSys {
	public void paint(Graphics g, float offX, float offY) {
	}

	public void pointerPressed(float x, float y, int pointer) {
	}

	public void pointerDragged(float x, float y, int pointer) {
	}

	public void pointerReleased(float x, float y, int pointer) {
	}

	public void keyDown(int keycode) {
	}

	public void keyTyped(char key) {
	}

	public void keyUp(int keycode) {
	}

	/**
	 * Reads nothing, so the stream is left where it was.
	 */
	public void load(DataInputStream dis) throws IOException {
	}

	public void save(DataBase db) {
	}
}
