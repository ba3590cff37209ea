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

	public static Font fontFree = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_FREE);
	public static Font fontBoldFree = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_FREE);
	public static Font fontItalicFree = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_FREE);
	public static Font font = fontFree;
	public static boolean needItalicFont, needBoldFont;

	public static boolean pointerPressed;
	public static float HUDpressX, HUDpressY, HUDcurrX, HUDcurrY;

	public static Vector notify = new Vector();
	public static Notify currNotify;
	public static boolean notifing;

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

	public static boolean Confirm() {
		return false;
	}

	public static boolean Cancel() {
		return false;
	}

	public static boolean Fire() {
		return false;
	}

	public static boolean Up() {
		return false;
	}

	public static boolean Down() {
		return false;
	}

	public static boolean Left() {
		return false;
	}

	public static boolean Right() {
		return false;
	}

	public static void resetKeyState() {
		pointerPressed = false;
	}
}
