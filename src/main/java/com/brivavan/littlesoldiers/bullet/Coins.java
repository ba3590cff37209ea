/*
 * Pools short-lived coin pop-ups: each plays a one-shot animation with a "+sum" label beside it,
 * fading as frames advance. newObject hands out instances and reuses a free slot only when its
 * animation file matches. The game loop then calls logic and paint until dead is set, and clear
 * returns the slot. releasePool empties the shared static array.
 */
package com.brivavan.littlesoldiers.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class Coins extends BaseBullet {
	/**
	 * Shared pool, grown by doubling. Slots fill from the front and only releasePool nulls them,
	 * so the first null marks the end of the used part.
	 */
	private static Coins[] nodes = new Coins[32];
	private static int currIndex;

	public Coins(String aniPath, int anim, float x, float y,
			boolean filterDraw, int sum) {
		ani = new Playerr(aniPath);
		set(anim, x, y, filterDraw, sum);
	}

	public static Coins newObject(String aniPath, int anim, float x, float y,
			boolean filterDraw, int sum) {
		if (!aniPath.endsWith(".bin")) {
			aniPath = aniPath + ".bin";
		}

		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Coins(aniPath, anim, x, y, filterDraw, sum);
				return nodes[i];
			}
			// A free slot holding another animation file is skipped, so different coin animations
			// never share a Playerr.
			if (!nodes[i].inUsing) {
				if (nodes[i].ani.ag.path.equals(aniPath)) {
					return nodes[i].set(anim, x, y, filterDraw, sum);
				}
			}
		}

		// Every slot is either taken or holds another animation. Double the array, e.g. 32 to 64,
		// and retry; the retry fills the first new null slot at index 32.
		int length = nodes.length * 2;
		System.out.println("Explo Pool Doble List: " + length);
		Coins[] temp = new Coins[length];
		for (int i = 0; i < nodes.length; i++) {
			temp[i] = nodes[i];
		}
		nodes = temp;
		return newObject(aniPath, anim, x, y, filterDraw, sum);
	}

	private boolean inUsing;
	public float x, y;
	public Playerr ani;
	private boolean filterDraw;
	public int sum;

	private void release() {
		ani.clear();
		ani = null;
	}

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
			if (filterDraw) {
				// additive blending (SRC_ALPHA, ONE)
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			}
			// Alpha falls as frames advance: frame 0 gives 0.96 and frame 5 gives 0.56.
			g.setColor(0xf3f786, (12 - ani.currentFrameID) * 0.08f);
			ani.paint(g, x + mx, y + my);

			g.setFont(Global.fontItalicFree.setTrueTypeSize(16));
			g.drawString("+" + sum, x + mx + ani.getCurrFrame().collides[0].x,
					y + my + ani.getCurrFrame().collides[0].centerY(),
					Graphics.LEFT | Graphics.VCENTER);
			g.setColor(1, 1, 1, 1);

			if (filterDraw) {
				// back to normal blending (SRC_ALPHA, ONE_MINUS_SRC_ALPHA)
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
		}

	}

	public Coins set(int anim, float x, float y, boolean filterDraw, int sum) {
		this.x = x;
		this.y = y;
		this.sum = sum;
		dead = false;
		inUsing = true;
		this.filterDraw = filterDraw;
		ani.setAction(anim, 1);
		return this;
	}

}
