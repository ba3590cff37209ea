package com.brivavan.engine.animation.normal;

import com.brivavan.engine.util.Rectangle;
import com.brivavan.j2me.lcdui.Graphics;

public class Frame {
	public Module[] modules = new Module[0];
	public float[] locx = new float[0], locy = new float[0], moduleFreeRotate = new float[0];
	public CollisionArea[] collides = new CollisionArea[0];

	public CollisionArea getCollisionArea(int i) {
		return collides[i];
	}

	public CollisionArea[] getCollisionAreas() {
		return collides;
	}

	public CollisionArea[] getReformedCollisionAreas(float cx, float cy) {
		return collides;
	}

	public CollisionArea[] getReformedCollisionAreas(int from, int to, float cx, float cy) {
		return collides;
	}

	public CollisionArea getReformedCollisionArea(int i, float cx, float cy) {
		return collides[i];
	}

	public Rectangle getRectangle() {
		return new Rectangle();
	}

	public void paintFrame(Graphics g) {
	}

	public void paintFrame(Graphics g, float x, float y) {
	}

	public void paintFrame(Graphics g, float x, float y, float rot, boolean f, float sx, float sy) {
	}

	public void paintFrame(Graphics g, float x, float y, float rot, boolean f1, boolean f2, float sx, float sy) {
	}

	public void paint(Graphics g) {
	}

	public void paint(Graphics g, boolean hl) {
	}

	public void paint(Graphics g, float x, float y, boolean hl) {
	}
}
