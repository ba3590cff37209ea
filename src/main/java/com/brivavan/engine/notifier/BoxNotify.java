/*
 * Shows a box listing item names with their counts, centred on screen, with a prompt line at the
 * bottom. The constructor copies the two Vectors into parallel arrays that paint reads by the same
 * index.
 */
package com.brivavan.engine.notifier;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Painter;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.Vector;

public class BoxNotify extends Notify {
	private String[] names;
	private Integer[] sums;

	/**
	 * sumList must hold Integers, at least one per name; time goes through setTime, so -1 means no
	 * timeout.
	 */
	public BoxNotify(Vector nameList, Vector sumList, int time,
			boolean blocking) {
		setTime(time);
		this.blocking = blocking;
		names = new String[nameList.size()];
		nameList.copyInto(names);
		sums = new Integer[sumList.size()];
		sumList.copyInto(sums);
	}

	public void hide() {

	}

	public void paint(Graphics g) {
		// Half a line of padding above and below, one line per name (or one for the empty text),
		// plus the prompt: 3 names give 6 lines.
		int lines = 2 + (names.length == 0 ? 1 : names.length) + 1;
		// The box spans the middle three quarters of the width; >> binds looser than -, so y is
		// half the spare height.
		int x = Global.scrWidth >> 3;
		int y = Global.scrHeight - lines * Sys.fontHeight >> 1;
		int w = (Global.scrWidth >> 2) * 3;
		int h = lines * Sys.fontHeight;
		// The prompt baseline sits half a line above the box bottom.
		int btnY = y + h - (Sys.fontHeight >> 1);
		g.setColor2D(0x7AC8FF);
		g.fillRoundRect(x, y, w, h, 5, 5);
		g.setColor2D(0x1184B6);
		g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 5, 5);

		g.setColor2D(0xFFF9AF28);
		y += Sys.fontHeight >> 1;

		if (names.length == 0) {
			g.drawString("空空如也", Global.scrWidth >> 1, y, Graphics.HCENTER
					| Graphics.TOP);
		} else {
			for (int i = 0; i < names.length; i++) {
				g.drawString(names[i], x + 10, y, Graphics.LEFT | Graphics.TOP);
				g.drawString("x" + sums[i].intValue(), x + w - 10, y,
						Graphics.RIGHT | Graphics.TOP);
				y += Sys.fontHeight;
			}
		}
		g.setColor2D(0xFFFF0000);
		Painter.drawString(g, "按5确认", Global.scrWidth >> 1,
				btnY, Graphics.HCENTER | Graphics.BASELINE);
	}
}
