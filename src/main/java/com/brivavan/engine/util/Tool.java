package com.brivavan.engine.util;

import com.badlogic.gdx.files.FileHandle;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.j2me.lcdui.Font;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;
import java.util.Vector;

public class Tool {
	private static Random random = new Random();

	/**
	 * Wraps s character by character into lines no wider than width (a line holds at least one
	 * character). "" gives one empty line.
	 */
	public static String[] cutString(Font f, String s, float width) {
		Vector v = new Vector();
		int start = 0;
		int w = 0;
		for (int i = 0; i < s.length(); i++) {
			int cw = f.charWidth(s.charAt(i));
			if (i > start && w + cw > width) {
				v.addElement(s.substring(start, i));
				start = i;
				w = 0;
			}
			w += cw;
		}
		v.addElement(s.substring(start));
		return toArray(v);
	}

	/**
	 * Wraps s at delim into lines no wider than width; a token wider than width gets a line of its
	 * own. Widths are the sums of charWidth, as Graphics.drawString advances glyph by glyph.
	 */
	public static String[] cutToken(Font f, String s, float width, String delim) {
		String[] tokens = split(s, delim);
		Vector v = new Vector();
		String line = tokens[0];
		for (int i = 1; i < tokens.length; i++) {
			String longer = line + delim + tokens[i];
			if (width(f, longer) > width) {
				v.addElement(line);
				line = tokens[i];
			} else {
				line = longer;
			}
		}
		v.addElement(line);
		return toArray(v);
	}

	/**
	 * Splits s at every sep (taken literally), keeping empty pieces: "" gives { "" }.
	 */
	public static String[] split(String s, String sep) {
		Vector v = new Vector();
		int start = 0;
		int i;
		while ((i = s.indexOf(sep, start)) != -1) {
			v.addElement(s.substring(start, i));
			start = i + sep.length();
		}
		v.addElement(s.substring(start));
		return toArray(v);
	}

	private static int width(Font f, String s) {
		int w = 0;
		for (int i = 0; i < s.length(); i++)
			w += f.charWidth(s.charAt(i));
		return w;
	}

	private static String[] toArray(Vector v) {
		String[] a = new String[v.size()];
		v.copyInto(a);
		return a;
	}

	/**
	 * @return the image, or null when it cannot be loaded
	 */
	public static Image getImage(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			CatLog.printError(e);
			return null;
		}
	}

	/** @return a number in [0, n) */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}

	/** @return a number from a to b inclusive, in either order */
	public static int getRandomIn(int a, int b) {
		return Math.min(a, b) + random.nextInt(Math.abs(b - a) + 1);
	}

	public static boolean getRandomBoolean() {
		return random.nextBoolean();
	}

	/** @return a number in [0, 1) */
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

	/**
	 * v with decimals digits after the point, rounded half up: scaleNum(1, 1.5f) is "1.5",
	 * scaleNum(2, 1.5f) is "1.50".
	 */
	public static String scaleNum(int decimals, float v) {
		return new BigDecimal(Float.toString(v)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}

	public static int sqrt(int v) {
		return (int) Math.sqrt(v);
	}

	public static DataInputStream getDataInputStream(String url) throws IOException {
		FileHandle f = CatFileReader.read(url);
		if (f == null)
			throw new FileNotFoundException(url);
		return new DataInputStream(f.read());
	}
}
