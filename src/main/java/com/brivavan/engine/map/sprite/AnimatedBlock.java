/*
 * Loops one sprite action as a map block: setAni builds the player and shares its AnimationGroup
 * through ag, and reload rebuilds it from the kept path and action after clear.
 */
package com.brivavan.engine.map.sprite;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.AnimationGroup;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A block that loops one action of a sprite under Sys.spriteRoot.
 */
public class AnimatedBlock extends Block {
	public AnimationGroup ag = new AnimationGroup();
	private Playerr anim;
	private String aniPath;
	private int aniType;

	public void setAni(String aniPath, int aniType) {
		this.aniPath = aniPath;
		this.aniType = aniType;
		anim = new Playerr(Sys.spriteRoot + aniPath);
		anim.setAction(aniType, -1);
		ag = anim.ag;
	}

	@Override
	public void paint(Graphics g, float x, float y) {
		if (anim != null) {
			// One frame per paint call, so the action plays at the draw rate.
			anim.playAction();
			anim.paint(g, this.x + x, this.y + y);
		}
	}

	@Override
	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
		}
	}

	public void reload() {
		setAni(aniPath, aniType);
	}
}
