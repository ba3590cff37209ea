package com.brivavan.littlesoldiers.def;

import com.brivavan.littlesoldiers.enemy.BaseEnemy;

/**
 * The ten enemy kinds, ids as in the help pages: 0 infantrymen, 1 kettenkrad, 2 Kubelwagen,
 * 3 Opel Blitz, 4 PzKpfw III, 5 PzKpfw IV, 6 Tiger I, 7 Hs 123, 8 FW-190, 9 Graf Zeppelin. Ids 7 to
 * 9 fly. Speeds are map pixels per tick (30 ticks a second).
 */
public class Enemys {

	public static class EnemysBean {
		public int id;
		public String name;
		/** Sprite name: "E00".."E09". */
		public String anim;
		public int hp;
		/** The hp of each enemy is spread at random by up to this much either way. */
		public int offsethp;
		/** 0 walks, 1 flies. */
		public int walkType;
		/** 1 makes towers aim at it first. */
		public int special;
		public float speed;
		/** Lives lost when it reaches the target. */
		public byte life;
		/** Money and score for a kill. */
		public int money;
		public int score;
	}

	public static EnemysBean[] datas;

	public static void load() {
		datas = new EnemysBean[] { enemy(0, "Infantrymen", BaseEnemy.WALK_GROUND, 1.5f, 60, 1, 4, 300),
				enemy(1, "Kettenkrad", BaseEnemy.WALK_GROUND, 2.6f, 100, 1, 6, 500),
				enemy(2, "Kubelwagen", BaseEnemy.WALK_GROUND, 2.2f, 180, 1, 8, 700),
				enemy(3, "Opel Blitz", BaseEnemy.WALK_GROUND, 1.6f, 350, 1, 12, 1000),
				enemy(4, "PzKpfw III", BaseEnemy.WALK_GROUND, 1.1f, 800, 2, 20, 2000),
				enemy(5, "PzKpfw IV", BaseEnemy.WALK_GROUND, 1f, 1400, 2, 30, 3000),
				enemy(6, "Tiger I", BaseEnemy.WALK_GROUND, 0.9f, 2500, 3, 45, 5000),
				enemy(7, "Hs 123", BaseEnemy.WALK_SKY, 2f, 300, 1, 12, 1500),
				enemy(8, "FW-190", BaseEnemy.WALK_SKY, 2.6f, 600, 2, 20, 2500),
				enemy(9, "Graf Zeppelin", BaseEnemy.WALK_SKY, 0.7f, 4000, 5, 80, 10000) };
	}

	private static EnemysBean enemy(int id, String name, int walkType, float speed, int hp, int life, int money,
			int score) {
		EnemysBean e = new EnemysBean();
		e.id = id;
		e.name = name;
		e.anim = "E0" + id;
		e.walkType = walkType;
		e.speed = speed;
		e.hp = hp;
		e.offsethp = hp / 10;
		e.life = (byte) life;
		e.money = money;
		e.score = score;
		return e;
	}
}
