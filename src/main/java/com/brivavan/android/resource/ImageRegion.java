/*
 * Three parallel static tables, indexed alike, that set replaces together.
 */
package com.brivavan.android.resource;

public class ImageRegion {
	public static String[] paths;
	public static int[] widths;
	public static int[] heights;

	public static void set(String[] p, int[] w, int[] h) {
		paths = p;
		widths = w;
		heights = h;
	}
}
