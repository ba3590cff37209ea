package com.brivavan.engine.animation.normal;

/**
 * A list of frames, one per logic step.
 */
public class Action {
	public Frame[] frames = new Frame[0];
}
