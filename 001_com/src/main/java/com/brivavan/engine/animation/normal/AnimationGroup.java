package com.brivavan.engine.animation.normal;

public class AnimationGroup {
	public String path;

	public boolean withCollisionBlock(int aniType) {
		return false;
	}

	public boolean withHurtBlock(int aniType) {
		return false;
	}
}
