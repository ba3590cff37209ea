package com.brivavan.engine;

import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.notifier.Notify;
import com.brivavan.j2me.lcdui.Font;

import java.util.Vector;

/**
 * Screen, font, input and script state shared by the whole engine.
 */
public class Global {
	public static int scrWidth = 800, scrHeight = 480;
	public static int halfScrW = scrWidth / 2, halfScrH = scrHeight / 2;
	public static float SCALE_WIDTH = 1, SCALE_HEIGHT = 1;
	public static int MAIN_LOOP;

	/** The HUD camera's size, set by setHUDResolution. */
	public static int HUDWidth = 800, HUDHeight = 480;

	public static Font fontFree = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_FREE);
	public static Font fontBoldFree = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_FREE);
	public static Font fontItalicFree = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_FREE);
	/**
	 * The default font at scale 1. It is not a SIZE_FREE font: one with no true type size set would
	 * scale the shared bitmap fonts to 0 in Graphics.setFont.
	 */
	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static boolean needItalicFont, needBoldFont;

	/** A world touch went down since the last resetKeyState: a tap that acts like Fire. */
	public static boolean pointerPressed;
	public static float HUDpressX, HUDpressY, HUDcurrX, HUDcurrY;

	public static Vector notify = new Vector();
	public static Notify currNotify;
	public static boolean notifying;

	public static boolean isTextBoxActive, isChoiceActive, isListBoxActive, isStoryScreenActive;
	public static String[] textMsg = new String[0];
	public static int[] colorLoc = { 0 };
	public static int[] colorArray = { 0xffffffff };
	public static String[] listBoxMsg = new String[0];
	public static String choiceSelect1, choiceSelect2;
	public static int storyX, storyY;
	public static Vector uiItem = new Vector();
	public static boolean noneActiveScript = true;
	public static Role walkHero;

	public static boolean[] rmsExists = new boolean[2];
	public static boolean enableSound = true;

	public static void setScreenResolution(int w, int h) {
		scrWidth = w;
		scrHeight = h;
		halfScrW = w / 2;
		halfScrH = h / 2;
	}

	public static void setHUDResolution(int w, int h) {
		HUDWidth = w;
		HUDHeight = h;
	}

	public static void setDevSize(int w, int h) {
		SCALE_WIDTH = (float) w / scrWidth;
		SCALE_HEIGHT = (float) h / scrHeight;
	}

	public static void setFrameDuration(int ms) {
	}

	public static void setRootSuffix(String s) {
		Sys.setRoots(s);
	}

	public static void loadBin() {
	}

	/** Game keys pressed since the last resetKeyState, one KEY_ bit each. */
	private static int keyState;
	static final int KEY_FIRE = 1, KEY_CONFIRM = 2, KEY_CANCEL = 4, KEY_UP = 8, KEY_DOWN = 16, KEY_LEFT = 32, KEY_RIGHT = 64;

	/**
	 * Records a press of the game key(s) in key. The press stays visible to Fire() and the others
	 * until resetKeyState, so it acts once however long the key is held.
	 */
	static void pressKey(int key) {
		keyState |= key;
	}

	public static boolean Confirm() {
		return (keyState & KEY_CONFIRM) != 0;
	}

	public static boolean Cancel() {
		return (keyState & KEY_CANCEL) != 0;
	}

	public static boolean Fire() {
		return (keyState & KEY_FIRE) != 0;
	}

	public static boolean Up() {
		return (keyState & KEY_UP) != 0;
	}

	public static boolean Down() {
		return (keyState & KEY_DOWN) != 0;
	}

	public static boolean Left() {
		return (keyState & KEY_LEFT) != 0;
	}

	public static boolean Right() {
		return (keyState & KEY_RIGHT) != 0;
	}

	/**
	 * Consumes this tick's key presses and pointer press.
	 */
	public static void resetKeyState() {
		keyState = 0;
		pointerPressed = false;
	}
}
