package com.brivavan.engine.util;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class AniFont {
	public AniFont(Playerr anim, char[] chars, int charW, int charH) {
	}

	public void drawString(Graphics g, String s, float x, float y, int anchor) {
	}
}
