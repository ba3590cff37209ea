package com.brivavan.engine.animation.normal;

import com.brivavan.engine.Global;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.Arrays;

/**
 * One picture of a sprite: modules placed by their top-left offset from the frame origin (y
 * down), and collision areas in the same local coordinates. Full-screen UI frames have their
 * origin at the screen centre, so the paints without a position draw there.
 */
public class Frame {
	public Module[] modules = new Module[0];
	public float[] locx = new float[0], locy = new float[0], moduleFreeRotate = new float[0];
	public CollisionArea[] collides = new CollisionArea[0];

	void addModule(Module m, float x, float y, float rot) {
		int n = modules.length;
		modules = Arrays.copyOf(modules, n + 1);
		locx = Arrays.copyOf(locx, n + 1);
		locy = Arrays.copyOf(locy, n + 1);
		moduleFreeRotate = Arrays.copyOf(moduleFreeRotate, n + 1);
		modules[n] = m;
		locx[n] = x;
		locy[n] = y;
		moduleFreeRotate[n] = rot;
	}

	void addArea(CollisionArea a) {
		collides = Arrays.copyOf(collides, collides.length + 1);
		collides[collides.length - 1] = a;
	}

	static CollisionArea area(float x, float y, float w, float h) {
		CollisionArea a = new CollisionArea();
		a.x = x;
		a.y = y;
		a.width = w;
		a.height = h;
		return a;
	}

	public CollisionArea getCollisionArea(int i) {
		return collides[i];
	}

	public CollisionArea[] getCollisionAreas() {
		return collides;
	}

	/**
	 * @return new copies of all areas, moved by (cx, cy); the stored areas stay as they are
	 */
	public CollisionArea[] getReformedCollisionAreas(float cx, float cy) {
		return getReformedCollisionAreas(0, collides.length - 1, cx, cy);
	}

	/**
	 * @return new copies of areas from..to, both included, moved by (cx, cy)
	 */
	public CollisionArea[] getReformedCollisionAreas(int from, int to, float cx, float cy) {
		CollisionArea[] r = new CollisionArea[to - from + 1];
		for (int i = 0; i < r.length; i++) {
			r[i] = getReformedCollisionArea(from + i, cx, cy);
		}
		return r;
	}

	public CollisionArea getReformedCollisionArea(int i, float cx, float cy) {
		CollisionArea a = collides[i];
		return area(a.x + cx, a.y + cy, a.width, a.height);
	}

	/**
	 * @return the bounding box of the modules, relative to the origin
	 */
	public Rectangle getRectangle() {
		Rectangle r = new Rectangle();
		if (modules.length == 0) {
			return r;
		}
		float x1 = Float.MAX_VALUE, y1 = Float.MAX_VALUE, x2 = -Float.MAX_VALUE, y2 = -Float.MAX_VALUE;
		for (int i = 0; i < modules.length; i++) {
			x1 = Math.min(x1, locx[i]);
			y1 = Math.min(y1, locy[i]);
			x2 = Math.max(x2, locx[i] + modules[i].width);
			y2 = Math.max(y2, locy[i] + modules[i].height);
		}
		r.x = x1;
		r.y = y1;
		r.width = x2 - x1;
		r.height = y2 - y1;
		return r;
	}

	public void paintFrame(Graphics g) {
		paintFrame(g, Global.halfScrW, Global.halfScrH);
	}

	public void paintFrame(Graphics g, float x, float y) {
		paintFrame(g, x, y, 0, false, 1, 1);
	}

	/**
	 * Draws the visible modules with the origin at (x, y), scaled and turned by rot degrees about
	 * the origin. What the flag means is not known; it changes nothing here.
	 */
	public void paintFrame(Graphics g, float x, float y, float rot, boolean f, float sx, float sy) {
		for (int i = 0; i < modules.length; i++) {
			if (modules[i].visible) {
				modules[i].draw(g, x, y, locx[i], locy[i], moduleFreeRotate[i], rot, sx, sy);
			}
		}
	}

	public void paintFrame(Graphics g, float x, float y, float rot, boolean f1, boolean f2, float sx, float sy) {
		paintFrame(g, x, y, rot, f1, sx, sy);
	}

	public void paint(Graphics g) {
		paintFrame(g);
	}

	/**
	 * With hl true, redraws the frame at the screen centre additively (highlighted).
	 */
	public void paint(Graphics g, boolean hl) {
		paint(g, Global.halfScrW, Global.halfScrH, hl);
	}

	/**
	 * With hl true, redraws the frame at (x, y) additively (highlighted); with false draws nothing.
	 */
	public void paint(Graphics g, float x, float y, boolean hl) {
		if (hl) {
			g.setFilter(true);
			paintFrame(g, x, y);
			g.setFilter(false);
		}
	}
}
