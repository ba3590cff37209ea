package com.brivavan.engine.util;

import com.brivavan.j2me.lcdui.Graphics;

public class Painter {
	/**
	 * A message box: the notification box in its blue colours.
	 */
	public static void drawBox(Graphics g, int x, int y, int w, int h) {
		drawRoundBox(g, x, y, w, h, 0x7AC8FF, 0x1184B6);
	}

	/**
	 * A rounded box in borderRGB with an inner box in fillRGB inset by 2 px, as BoxNotify draws it.
	 */
	public static void drawRoundBox(Graphics g, int x, int y, int w, int h, int borderRGB, int fillRGB) {
		g.setColor2D(borderRGB);
		g.fillRoundRect(x, y, w, h, 5, 5);
		g.setColor2D(fillRGB);
		g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 5, 5);
	}

	public static void drawString(Graphics g, String s, float x, float y, int anchor) {
		g.drawString(s, x, y, anchor);
	}

	/**
	 * Draws s in argb; an alpha byte of 0 counts as opaque, so 0xRRGGBB values work.
	 */
	public static void drawString(Graphics g, String s, float x, float y, int anchor, int argb) {
		g.setColor2D(argb);
		g.drawString(s, x, y, anchor);
	}
}
