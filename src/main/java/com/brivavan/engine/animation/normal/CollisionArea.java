/*
 * An axis-aligned rectangle with its right and bottom edges derived from its size; contains counts
 * points on the edges as inside.
 */
package com.brivavan.engine.animation.normal;

public class CollisionArea {
	public float x, y, width, height;

	public float centerX() {
		return x + width / 2;
	}

	public float centerY() {
		return y + height / 2;
	}

	public float right() {
		return x + width;
	}

	public float bottom() {
		return y + height;
	}

	public boolean contains(float px, float py) {
		return px >= x && px <= right() && py >= y && py <= bottom();
	}

	/**
	 * The same test as contains.
	 */
	public boolean inside(float px, float py) {
		return contains(px, py);
	}
}
