package com.brivavan.engine.map.sprite;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * A map sprite. A block read from a map file has its top-left corner at x, y; depth is added to y
 * for the draw order.
 */
public abstract class Block {
	public int id;
	public float x, y;
	public int width, height;
	public int hurtValue;
	public float depth;
	protected boolean visible = true;

	/**
	 * Draw-order key: lower values are drawn first.
	 */
	public float getBottomY() {
		return y + depth;
	}

	protected float getLeft() {
		return x;
	}

	protected float getTop() {
		return y;
	}

	public boolean intersects(Block other) {
		return getLeft() < other.getLeft() + other.width && other.getLeft() < getLeft() + width && getTop() < other.getTop() + other.height && other.getTop() < getTop() + height;
	}

	public void paint(Graphics g, float x, float y) {
	}

	/**
	 * Paints half transparent, so a role behind the block shows through.
	 */
	public void paintAlpha(Graphics g, float x, float y) {
		g.setColor(1f, 1f, 1f, 0.5f);
		paint(g, x, y);
		g.setColor(1f, 1f, 1f, 1f);
	}

	public void clear() {
	}

	public void setVisible(boolean v) {
		visible = v;
	}
}
