package com.brivavan.engine.util;

import com.brivavan.j2me.lcdui.Graphics;

public class Painter {
	public static void drawBox(Graphics g, int x, int y, int w, int h) {
	}

	public static void drawRoundBox(Graphics g, int x, int y, int w, int h, int borderRGB, int fillRGB) {
	}

	public static void drawString(Graphics g, String s, float x, float y, int anchor) {
		g.drawString(s, x, y, anchor);
	}

	public static void drawString(Graphics g, String s, float x, float y, int anchor, int argb) {
		g.drawString(s, x, y, anchor);
	}
}
