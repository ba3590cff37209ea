package com.brivavan.engine;

import com.badlogic.gdx.Input.Keys;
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
		Global.pointerPressed = true;
	}

	public void pointerDragged(float x, float y, int pointer) {
	}

	public void pointerReleased(float x, float y, int pointer) {
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
		Global.HUDpressX = Global.HUDcurrX = x;
		Global.HUDpressY = Global.HUDcurrY = y;
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
		Global.HUDcurrX = x;
		Global.HUDcurrY = y;
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
		Global.HUDcurrX = x;
		Global.HUDcurrY = y;
	}

	/**
	 * Takes a libGDX key code: key 5, the centre key and Space are Fire; Enter and Menu (the left
	 * soft key) are Confirm; Back and Escape (the right soft key) are Cancel; the arrows and
	 * 2/8/4/6 are Up/Down/Left/Right.
	 */
	public void keyPressed(int keycode) {
		switch (keycode) {
		case Keys.NUM_5:
		case Keys.DPAD_CENTER:
		case Keys.SPACE:
			Global.pressKey(Global.KEY_FIRE);
			break;
		case Keys.ENTER:
		case Keys.MENU:
			Global.pressKey(Global.KEY_CONFIRM);
			break;
		case Keys.BACK:
		case Keys.ESCAPE:
			Global.pressKey(Global.KEY_CANCEL);
			break;
		case Keys.NUM_2:
		case Keys.DPAD_UP:
			Global.pressKey(Global.KEY_UP);
			break;
		case Keys.NUM_8:
		case Keys.DPAD_DOWN:
			Global.pressKey(Global.KEY_DOWN);
			break;
		case Keys.NUM_4:
		case Keys.DPAD_LEFT:
			Global.pressKey(Global.KEY_LEFT);
			break;
		case Keys.NUM_6:
		case Keys.DPAD_RIGHT:
			Global.pressKey(Global.KEY_RIGHT);
			break;
		}
	}
}
