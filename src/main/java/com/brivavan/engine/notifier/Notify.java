/*
 * Base for on-screen notices: a start time and a duration decide timeout, sendNotify makes this
 * the current notice and notifyClose moves to the next one. Subclasses fill info, or call
 * splitMsg, which removes colour markers from a message into colorArray/colorLoc and wraps the
 * text to width. The default paint draws info one character at a time, switching colour at the
 * recorded positions.
 */
package com.brivavan.engine.notifier;

import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.script.bean.Msg;
import com.brivavan.engine.util.Painter;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

public abstract class Notify {

	public String[] info;
	/**
	 * Taken at construction; isTimeout measures from here.
	 */
	public long notifyStartTime = 0;

	/**
	 * Parallel to colorLoc: colour k starts at character colorLoc[k] of the text with markers
	 * removed.
	 */
	protected int[] colorArray;
	protected int[] colorLoc;
	private int time = 2000;
	public boolean blocking = true;
	
	public Notify() {
		super();
		notifyStartTime = System.currentTimeMillis();
	}

	/**
	 * i - colorCount converts a raw index into a position in the stripped text: markers at raw 0
	 * and 3 of "M a b M c" give positions 0 and 2.
	 */
	private String[] getMsgColor(String msg, int scrWidth) {
		int size = 0;
		for (int i = 0; i < msg.length(); i++) {
			if (Msg.getColorId(msg.charAt(i)) != -1) {
				size++;
			}
		}
		colorArray = new int[size];
		colorLoc = new int[size];
		int colorCount = 0;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msg.length(); i++) {
			char tc = msg.charAt(i);
			int colorId = Msg.getColorId(tc);
			if (colorId != -1) {
				colorArray[colorCount] = Msg.COLORS[colorId];
				colorLoc[colorCount] = i - colorCount;
				colorCount++;
			} else {
				sb.append(tc);
			}
		}
		return Tool.cutString(Sys.font, sb.toString(), scrWidth);
	}

	/**
	 * Strictly greater; time defaults to 2000 ms.
	 */
	public boolean isTimeout() {
		return (System.currentTimeMillis() - notifyStartTime) > time;
	}

	public void notifyClose() {
		SimpleGame.nextNotify();
	}

	/**
	 * The box width comes from the first line only. colorArray[0] is read first, so at least one
	 * colour marker must exist.
	 */
	public void paint(Graphics g) {
		int w = Sys.font.stringWidth(info[0]);
		int x = (info.length == 1) ? ((Global.scrWidth - Sys.font
				.stringWidth(info[0])) >> 1)
				: Global.scrWidth >> 3;
		int y = (Global.scrHeight - info.length * Sys.fontHeight) >> 1;
		// cc counts characters across all lines, matching the positions in colorLoc.
		int cc = 0;
		Painter.drawRoundBox(g, x - 5, y - 5, w + 10, info.length
				* Sys.font.getHeight() + 10, 0x7AC8FF, 0x1184B6);
		g.setColor2D(colorArray[0]);
		for (int i = 0; i < info.length; i++) {
			for (int j = 0; j < info[i].length(); j++) {
				for (int t = 0; t < colorLoc.length; t++) {
					if (cc == colorLoc[t]) {
						g.setColor2D(colorArray[t]);
						break;
					}
				}
				char tc = info[i].charAt(j);
				g.drawChar(tc, x, y, Graphics.TOP | Graphics.LEFT);
				x += g.getFont().charWidth(tc);
				cc++;
			}
			// Each line restarts at the same left edge.
			x = (info.length == 1) ? ((Global.scrWidth - Sys.font
					.stringWidth(info[0])) >> 1)
					: Global.scrWidth >> 3;
			y += Sys.fontHeight;
		}
	}

	public void sendNotify() {
		Global.currNotify = this;
	}

	/**
	 * -1 maps to Integer.MAX_VALUE so the notice effectively never times out.
	 */
	public void setTime(int time){
		if(time == -1)
		this.time = Integer.MAX_VALUE;
		else
			this.time = time;
	}
	
	/**
	 * newMsg must not be empty because charAt(0) is read.
	 */
	protected void splitMsg(String msg, int scrWidth) {
		String newMsg = ScFuncLib.parseParamInMsg(null, msg);
		info = getMsgColor(newMsg, scrWidth);

		boolean noLabel = true;
		for (int j = 0; j < Msg.LABELS.length; j++) {
			if (newMsg.charAt(0) == Msg.LABELS[j]) {
				noLabel = false;
				break;
			}
		}

		if (noLabel) {
			newMsg = 'D' + newMsg;
		}
		System.out.println(newMsg);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < newMsg.length(); i++) {
			noLabel = true;
			for (int j = 0; j < Msg.LABELS.length; j++) {
				if (newMsg.charAt(i) == Msg.LABELS[j]) {
					noLabel = false;
					break;
				}
			}
			if (noLabel)
				sb.append(newMsg.charAt(i));
		}

		int size = 0;
		for (int i = 0; i < newMsg.length(); i++) {
			if (Msg.getColorId(newMsg.charAt(i)) != -1) {
				size++;
			}
		}

		// The pass is repeated on newMsg after the possible 'D' prefix, replacing the colour
		// tables getMsgColor built; info keeps the earlier text.
		colorArray = new int[size];
		colorLoc = new int[size];
		int colorCount = 0;
		sb = new StringBuffer();
		for (int i = 0; i < newMsg.length(); i++) {
			char tc = newMsg.charAt(i);
			int colorId = Msg.getColorId(tc);
			if (colorId != -1) {
				colorArray[colorCount] = Msg.COLORS[colorId];
				colorLoc[colorCount] = i - colorCount;
				colorCount++;
			} else {
				sb.append(tc);
			}
		}
	}

}
