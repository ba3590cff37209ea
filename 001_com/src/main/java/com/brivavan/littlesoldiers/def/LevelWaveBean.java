package com.brivavan.littlesoldiers.def;

public class LevelWaveBean {
	public int wave, enemyId, entrance, sum, delay, divide, money;
	public float hpPercent;
}
