package com.brivavan.littlesoldiers.def;

public class Level {
	public static class LevelBean {
		public String mapName;
		public int[] bornX, bornY, targetX, targetY;
		public int waves, lives, money;
	}

	public static LevelBean[] datas;

	public static void load() {
	}
}
