/*
 * Pools one-shot explosion animations drawn at a fixed map point until the animation ends. Both
 * newObject overloads share one static array, and the short form always requests normal blending.
 * Each reuses a free slot only when its animation file matches; otherwise it fills the first empty
 * slot or doubles the array. logic then advances frames and sets dead at the end, paint draws
 * while alive, and clear frees the slot for reuse.
 */
package com.brivavan.littlesoldiers.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class Explo extends BaseBullet {
	private static Explo[] nodes = new Explo[32];
	private static int currIndex;

	public Explo(String aniPath, int anim, float x, float y, boolean filterDraw) {
		ani = new Playerr(aniPath);
		set(anim, x, y, filterDraw);
	}

	public static Explo newObject(String aniPath, int anim, float x, float y) {
		if (!aniPath.endsWith(".bin")) {
			aniPath = aniPath + ".bin";
		}

		// A null slot ends the scan. Slots are filled in order and only releasePool nulls them, so
		// no used slot lies beyond it.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Explo(aniPath, anim, x, y, false);
				return nodes[i];
			}
			// Free slots loaded with a different animation file are passed over rather than
			// reloaded.
			if (!nodes[i].inUsing) {
				if (nodes[i].ani.ag.path.equals(aniPath)) {
					return nodes[i].set(anim, x, y, false);
				}
			}
		}

		// No usable slot: double the capacity, e.g. 32 to 64, and retry, which then fills index
		// 32.
		int length = nodes.length * 2;
		System.out.println("Explo Pool Doble List: " + length);
		Explo[] temp = new Explo[length];
		for (int i = 0; i < nodes.length; i++) {
			temp[i] = nodes[i];
		}
		nodes = temp;
		return newObject(aniPath, anim, x, y);
	}

	public static Explo newObject(String aniPath, int anim, float x, float y,
			boolean filterDraw) {
		if (!aniPath.endsWith(".bin")) {
			aniPath = aniPath + ".bin";
		}

		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Explo(aniPath, anim, x, y, filterDraw);
				return nodes[i];
			}
			if (!nodes[i].inUsing) {
				if (nodes[i].ani.ag.path.equals(aniPath)) {
					return nodes[i].set(anim, x, y, filterDraw);
				}
			}
		}

		int length = nodes.length * 2;
		System.out.println("Explo Pool Doble List: " + length);
		Explo[] temp = new Explo[length];
		for (int i = 0; i < nodes.length; i++) {
			temp[i] = nodes[i];
		}
		nodes = temp;
		return newObject(aniPath, anim, x, y, filterDraw);
	}

	private boolean inUsing;
	private boolean filterDraw;
	public float x, y;
	public Playerr ani;

	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Frees every animation and empties all slots; the array keeps its grown length.
	 */
	public static void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}

	@Override
	public void clear() {
		inUsing = false;

	}

	@Override
	public void logic() {
		if (!dead) {
			ani.playAction();

			if (ani.isEnd()) {
				dead = true;
			}
		}
	}

	@Override
	public void paint(Graphics g, float mx, float my) {
		if (!dead) {
			// Additive blending wraps only this one draw and is restored right after, so later
			// sprites keep normal alpha blending.
			if (filterDraw) {
				// additive blending (SRC_ALPHA, ONE)
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			}

			ani.paint(g, x + mx, y + my);

			if (filterDraw) {
				// back to normal blending (SRC_ALPHA, ONE_MINUS_SRC_ALPHA)
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
		}

	}

	public Explo set(int anim, float x, float y, boolean filterDraw) {
		this.x = x;
		this.y = y;
		dead = false;
		inUsing = true;
		this.filterDraw = filterDraw;
		ani.setAction(anim, 1);
		return this;
	}
}
