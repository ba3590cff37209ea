package com.brivavan.engine.util;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A font drawn with sprite frames: the character chars[i] is frame i of anim, drawn with its
 * origin at the top-left of a cell of charW x charH.
 */
public class AniFont {
	private Playerr anim;
	private String chars;
	private int charW, charH;

	public AniFont(Playerr anim, char[] chars, int charW, int charH) {
		this.anim = anim;
		this.chars = new String(chars);
		this.charW = charW;
		this.charH = charH;
	}

	/**
	 * Characters not in the font leave their cell empty.
	 */
	public void drawString(Graphics g, String s, float x, float y, int anchor) {
		int w = s.length() * charW;
		if ((anchor & Graphics.RIGHT) != 0)
			x -= w;
		else if ((anchor & Graphics.HCENTER) != 0)
			x -= w / 2;
		if ((anchor & Graphics.BOTTOM) != 0)
			y -= charH;
		else if ((anchor & Graphics.VCENTER) != 0)
			y -= charH / 2;
		for (int i = 0; i < s.length(); i++) {
			int f = chars.indexOf(s.charAt(i));
			if (f != -1)
				anim.getFrame(f).paintFrame(g, x + i * charW, y);
		}
	}
}
