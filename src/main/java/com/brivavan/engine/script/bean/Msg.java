/*
 * One colour and one label; getColorId returns -1 for any character.
 */
package com.brivavan.engine.script.bean;

public class Msg {
	public static int[] COLORS = { 0xffffffff };
	public static char[] LABELS = { 'D' };

	public static int getColorId(char c) {
		return -1;
	}
}
