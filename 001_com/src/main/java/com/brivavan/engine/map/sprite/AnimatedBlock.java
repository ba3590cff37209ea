package com.brivavan.engine.map.sprite;

import com.brivavan.engine.animation.normal.AnimationGroup;

public class AnimatedBlock extends Block {
	public AnimationGroup ag = new AnimationGroup();

	public void setAni(String aniPath, int aniType) {
	}

	public void reload() {
	}
}
