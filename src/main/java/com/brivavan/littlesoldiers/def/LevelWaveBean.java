package com.brivavan.littlesoldiers.def;

/**
 * One spawn group of a wave: sum enemies of one kind from one entrance, the j-th spawning
 * delay + divide * j ticks into the wave.
 */
public class LevelWaveBean {
	/** 0-based wave index. */
	public int wave;
	public int enemyId;
	public int entrance;
	public int sum;
	public int delay;
	public int divide;
	/** Extra money each of them drops, 0 for none. */
	public int money;
	/** Multiplier of the enemy's hp. */
	public float hpPercent;
}
