/*
 * Keeps three public static arrays, one of strings and two of ints, each starting empty.
 */
package com.brivavan.littlesoldiers;

public class Region {
	public static String[] paths = {};
	public static int[] widths = {};
	public static int[] heights = {};
}
