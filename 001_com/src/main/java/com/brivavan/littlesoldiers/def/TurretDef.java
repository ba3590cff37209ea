package com.brivavan.littlesoldiers.def;

public class TurretDef {
	public static class TowerBean {
		public String name, anim;
		public int buildMoney, bulletType, area;
		public int[] money, minatt, maxatt, minsight, maxsight, delay, hurtRange, slowSum;
		public float[] slowEff;
	}

	public static TowerBean[] datas;

	public static void load() {
	}
}
