package com.brivavan.littlesoldiers.def;

public class Paths {
	public static int[][][] paths;

	public static int[] getPaths(int level, int entrance) {
		return null;
	}
}
