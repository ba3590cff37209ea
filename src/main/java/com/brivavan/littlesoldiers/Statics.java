/*
 * Global mutable game settings shared through static fields: graphics quality, tutorial and
 * control flags, level and tower counts, and the names used for level and tower records.
 */
package com.brivavan.littlesoldiers;

import com.brivavan.engine.util.Tool;

public class Statics {

	public static final int HIGH = 0;
	public static final int LOW = 1;
	public static boolean liteVersion = false;
	/**
	 * Code such as AirMissile enables smoke particles only when this equals HIGH.
	 */
	public static int GRAPHICS_LEVEL = HIGH;
	public static boolean showTile = false;
	public static boolean finishTutorial = false;
	public static boolean bigControl = false;

	public static int firstPlayDate = 0;
	public static int lastShowRateDate = 0;
	public static int LV_SUM_LITE = 5;
	public static int LV_SUM = 100;
	public static int OPEN_LV = 45;
	public static int AVAILABLE_LEVEL = 15;
	public static int TOWER_SUM = 6;
	public static String levelRecName = "sog_rec";
	public static String levelTowerRecName = "sog_rec_tower";
	public static String levelRecNameTemp = "sog_rec_temp";
	public static String levelTowerRecNameTemp = "sog_rec_tower_temp";

	public static float getVolume() {
		// Adds half of a random float to 0.49, so a random value of 0.5 gives a volume of 0.74.
		return 0.49f + Tool.getRandomFloat() * 0.5f;
	}

}
