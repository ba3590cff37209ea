package com.brivavan.littlesoldiers.def;

public class Enemys {
	public static class EnemysBean {
		public int id, offsethp, walkType, special, money, score;
		public String name, anim;
		public float hp, speed;
		public byte life;
	}

	public static EnemysBean[] datas;

	public static void load() {
	}
}
