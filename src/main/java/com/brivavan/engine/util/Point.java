/*
 * Holds a mutable pair of float coordinates in public fields.
 */
package com.brivavan.engine.util;

public class Point {
	public float x, y;
}
