/*
 * Static settings read across the engine. setRoots rebuilds every resource root from one suffix.
 * The supported language list decides which ids isSupported accepts, and its first entry is the
 * default.
 */
package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Font;

/**
 * Resource roots, the language and system-wide flags.
 */
public class Sys {
	public static String rootSuffix = "ls/rpg";
	public static String spriteRoot = "ls/rpg/sprite/";
	public static String soundRoot = "ls/rpg/sound/";
	public static String particleRoot = "ls/rpg/particle/";
	public static String fontRoot = "ls/rpg/font/";
	public static String imgRoot = "ls/rpg/img/";
	public static String addPngRoot = "ls/rpg/img/";

	/**
	 * Takes Global.font's value once, when the class loads; a later reassignment of Global.font
	 * does not reach this field.
	 */
	public static Font font = Global.font;
	public static int fontHeight = 20;

	public static int lan;
	public static String[] lanResSuffix = { ".png", "_zh.png", "_tw.png", "_jp.png", "_kr.png" };
	private static int[] supported = { 0 };

	public static boolean DEBUG_DRAW_ON;
	public static String[] logString;
	public static boolean BYTE_LOGIC_MAP;

	static void setRoots(String suffix) {
		// One trailing slash is dropped, so "a/" and "a" both give "a/sprite/".
		rootSuffix = suffix.endsWith("/") ? suffix.substring(0, suffix.length() - 1) : suffix;
		spriteRoot = rootSuffix + "/sprite/";
		soundRoot = rootSuffix + "/sound/";
		particleRoot = rootSuffix + "/particle/";
		fontRoot = rootSuffix + "/font/";
		imgRoot = rootSuffix + "/img/";
		// addPngRoot follows imgRoot, as it does in the defaults.
		addPngRoot = imgRoot;
	}

	public static void setSupportedLanguage(int... ids) {
		// The array passed in is kept as given, and its first id becomes the default language.
		supported = ids;
	}

	public static boolean isSupported(int id) {
		for (int i = 0; i < supported.length; i++) {
			if (supported[i] == id)
				return true;
		}
		return false;
	}

	public static int getDefaultLanguage() {
		return supported[0];
	}

	public static void setLanguage(int id) {
		lan = id;
	}
}
