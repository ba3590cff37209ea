package com.brivavan.engine.animation.normal;

public class Action {
	public Frame[] frames = new Frame[0];
}
