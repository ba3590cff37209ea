package com.brivavan.engine.map.sprite;

import com.brivavan.j2me.lcdui.Graphics;

public abstract class Block {
	public int id;
	public float x, y;
	public int width, height;
	public int hurtValue;
	public float depth;

	public float getBottomY() {
		return y + depth;
	}

	public boolean intersects(Block other) {
		return false;
	}

	public void paint(Graphics g, float x, float y) {
	}

	public void paintAlf(Graphics g, float x, float y) {
	}

	public void clear() {
	}

	public void setVisible(boolean v) {
	}
}
