package com.brivavan.engine.util;

import com.brivavan.j2me.lcdui.Font;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

public class Tool {
	private static Random random = new Random();

	public static String[] cutString(Font f, String s, float width) {
		return new String[] { s };
	}

	public static String[] cutToken(Font f, String s, float width, String delim) {
		return new String[] { s };
	}

	public static String[] split(String s, String sep) {
		return new String[] { s };
	}

	public static Image getImage(String path) {
		return null;
	}

	public static int getRandom(int n) {
		return random.nextInt(n);
	}

	public static int getRandomIn(int a, int b) {
		return Math.min(a, b) + random.nextInt(Math.abs(b - a) + 1);
	}

	public static boolean getRandomBoolean() {
		return random.nextBoolean();
	}

	public static float getRandomFloat() {
		return random.nextFloat();
	}

	public static float getDistanceF(float x1, float y1, float x2, float y2) {
		return (float) getDistance(x1, y1, x2, y2);
	}

	public static double getDistance(float x1, float y1, float x2, float y2) {
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	public static boolean inside(float px, float py, float x, float y, float w, float h) {
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}

	public static String scaleNum(int decimals, float v) {
		return String.valueOf(v);
	}

	public static int sqrt(int v) {
		return (int) Math.sqrt(v);
	}

	public static DataInputStream getDataInputStream(String url) throws IOException {
		return null;
	}
}
