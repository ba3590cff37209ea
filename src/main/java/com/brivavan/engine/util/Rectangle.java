/*
 * Holds a mutable float rectangle as position, width and height fields.
 */
package com.brivavan.engine.util;

public class Rectangle {
	public float x, y, width, height;
}
