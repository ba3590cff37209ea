package com.brivavan.littlesoldiers.def;

public class LevelData {
	public static LevelWaveBean[][] levels;
	public static int[][] diffHpPercent, scoreRate;
	public static boolean[] firmPath;
	public static int[][] horizontal;
	public static float[] unlimitAddPercent, diffFlyHpPercent;

	public static void load() {
	}
}
