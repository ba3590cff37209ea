package com.brivavan.littlesoldiers.def;

/**
 * The 45 levels: 0..14 the campaign, 15..29 Africa, 30..44 Asia. Each is played on one of the
 * maps Map00..Map23 with all of that map's entrances.
 */
public class Level {

	public static class LevelBean {
		/** Map file under Sys.imgRoot: "Map00.map".."Map23.map". */
		public String mapName;
		/** Born and target tile of each entrance (1 to 4 of them). */
		public int[] bornX, bornY, targetX, targetY;
		public int waves;
		/** Start lives and money. */
		public int lives;
		public int money;
	}

	public static LevelBean[] datas;

	/** One row per level: map, waves, lives, money. */
	static final int[][] LEVELS = {
			{ 0, 8, 20, 300 }, { 1, 10, 20, 350 }, { 2, 10, 20, 400 }, { 3, 12, 20, 450 }, { 4, 12, 20, 500 },
			{ 5, 14, 20, 500 }, { 6, 14, 20, 550 }, { 7, 15, 20, 600 }, { 8, 15, 20, 600 }, { 9, 16, 20, 650 },
			{ 10, 16, 20, 650 }, { 11, 18, 20, 700 }, { 12, 18, 20, 750 }, { 13, 20, 20, 800 }, { 14, 20, 20, 900 },
			{ 15, 16, 15, 800 }, { 16, 16, 15, 800 }, { 17, 18, 15, 850 }, { 21, 18, 15, 850 }, { 22, 18, 15, 850 },
			{ 23, 20, 15, 900 }, { 0, 16, 15, 800 }, { 1, 16, 15, 800 }, { 3, 18, 15, 850 }, { 2, 18, 15, 850 },
			{ 4, 18, 15, 850 }, { 5, 20, 15, 900 }, { 7, 20, 15, 900 }, { 10, 22, 15, 950 }, { 12, 22, 15, 1000 },
			{ 18, 20, 15, 1000 }, { 19, 20, 15, 1000 }, { 20, 22, 15, 1000 }, { 6, 22, 15, 1000 }, { 8, 22, 15, 1000 },
			{ 9, 24, 15, 1100 }, { 11, 24, 15, 1100 }, { 13, 24, 15, 1100 }, { 14, 26, 15, 1100 }, { 15, 26, 15, 1100 },
			{ 16, 26, 10, 1200 }, { 17, 28, 10, 1200 }, { 21, 28, 10, 1200 }, { 22, 30, 10, 1200 }, { 23, 30, 10, 1200 } };

	public static void load() {
		datas = new LevelBean[LEVELS.length];
		for (int l = 0; l < datas.length; l++) {
			LevelBean b = new LevelBean();
			int m = LEVELS[l][0];
			b.mapName = (m < 10 ? "Map0" : "Map") + m + ".map";
			b.waves = LEVELS[l][1];
			b.lives = LEVELS[l][2];
			b.money = LEVELS[l][3];
			int[][] r = Paths.ROUTES[m];
			b.bornX = new int[r.length];
			b.bornY = new int[r.length];
			b.targetX = new int[r.length];
			b.targetY = new int[r.length];
			for (int e = 0; e < r.length; e++) {
				b.bornX[e] = r[e][0];
				b.bornY[e] = r[e][1];
				b.targetX[e] = r[e][r[e].length - 2];
				b.targetY[e] = r[e][r[e].length - 1];
			}
			datas[l] = b;
		}
	}
}
