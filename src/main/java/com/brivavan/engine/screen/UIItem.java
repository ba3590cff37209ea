/*
 * A UI element whose paint draws nothing at (x, y).
 */
package com.brivavan.engine.screen;

import com.brivavan.j2me.lcdui.Graphics;

public class UIItem {
	public void paint(Graphics g, int x, int y) {
	}
}
