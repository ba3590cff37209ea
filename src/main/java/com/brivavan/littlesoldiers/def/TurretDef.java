package com.brivavan.littlesoldiers.def;

/**
 * The six towers: 0 machine gun, 1 smoke bomb, 2 bazooka, 3 flamethrower, 4 air-defence missiles,
 * 5 heavy cannon, each with three levels (0..2). Damage is per shot (per tick for smoke and
 * flame), ranges are map pixels (a tile is 40), delays are ticks at 30 a second.
 */
public class TurretDef {

	public static class TowerBean {
		/** The text between the brackets is the tower's type, shown in help and in the tower panel. */
		public String name;
		/** Sprite base name: the levels load anim + "_0", "_1" and "_2". */
		public String anim;
		public int buildMoney;
		/** Price of the upgrade from each level to the next; the last is never paid. */
		public int[] money;
		public int[] minatt, maxatt;
		/** Targets are hit between minsight (a blind ring when above 0) and maxsight. */
		public int[] minsight, maxsight;
		/** Ticks between shots; 0 means no wait and shows as DOT. */
		public int[] delay;
		/** 0 ground units only, 1 air units only, 2 both. */
		public int bulletType;
		/** Radius of the smoke cloud, of the splash or of the flame. */
		public int[] hurtRange;
		/** Smoke only: fraction of speed taken away, and how many ticks a cloud lasts. */
		public float[] slowEff;
		public int[] slowSum;
		/** 1: the tower takes one tile, 2: it takes 2 x 2 tiles. */
		public int area;
	}

	public static TowerBean[] datas;

	public static void load() {
		float[] noSlow = { 0, 0, 0 };
		int[] none = { 0, 0, 0 };
		int[] one = { 1, 1, 1 };
		datas = new TowerBean[] {
				tower("Machine Gun Position(Ground/Air)", "Tower0", 1, 2, 50, new int[] { 60, 100, 0 },
						new int[] { 6, 12, 20 }, new int[] { 10, 18, 30 }, none, new int[] { 120, 135, 150 },
						new int[] { 8, 7, 6 }, none, noSlow, one),
				tower("Smoke Bomb Position(Slow)", "Tower1", 1, 0, 80, new int[] { 80, 120, 0 },
						new int[] { 0, 1, 1 }, new int[] { 1, 2, 3 }, none, new int[] { 150, 165, 180 },
						new int[] { 90, 75, 60 }, new int[] { 50, 60, 70 }, new float[] { 0.3f, 0.4f, 0.5f },
						new int[] { 90, 120, 150 }),
				tower("Bazooka Position(Ground)", "Tower2", 1, 0, 100, new int[] { 100, 150, 0 },
						new int[] { 60, 110, 180 }, new int[] { 90, 160, 260 }, none, new int[] { 160, 175, 190 },
						new int[] { 45, 40, 35 }, new int[] { 30, 35, 40 }, noSlow, one),
				tower("Flamethrower(Area)", "Tower3", 1, 0, 120, new int[] { 120, 180, 0 },
						new int[] { 1, 2, 4 }, new int[] { 3, 5, 8 }, none, new int[] { 100, 110, 120 },
						none, new int[] { 40, 50, 60 }, noSlow, one),
				tower("Air Defense Missiles(Air)", "Tower4", 1, 1, 120, new int[] { 120, 180, 0 },
						new int[] { 150, 260, 400 }, new int[] { 220, 380, 560 }, new int[] { 60, 60, 60 },
						new int[] { 200, 220, 240 }, new int[] { 40, 35, 30 }, new int[] { 20, 20, 20 }, noSlow, one),
				tower("Heavy Cannon(Ground)", "Tower5", 2, 0, 200, new int[] { 200, 300, 0 },
						new int[] { 300, 550, 900 }, new int[] { 450, 800, 1300 }, none, new int[] { 200, 220, 240 },
						new int[] { 75, 65, 55 }, new int[] { 40, 45, 50 }, noSlow, one) };
	}

	private static TowerBean tower(String name, String anim, int area, int bulletType, int buildMoney, int[] money,
			int[] minatt, int[] maxatt, int[] minsight, int[] maxsight, int[] delay, int[] hurtRange, float[] slowEff,
			int[] slowSum) {
		TowerBean t = new TowerBean();
		t.name = name;
		t.anim = anim;
		t.area = area;
		t.bulletType = bulletType;
		t.buildMoney = buildMoney;
		t.money = money;
		t.minatt = minatt;
		t.maxatt = maxatt;
		t.minsight = minsight;
		t.maxsight = maxsight;
		t.delay = delay;
		t.hurtRange = hurtRange;
		t.slowEff = slowEff;
		t.slowSum = slowSum;
		return t;
	}
}
