package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.j2me.lcdui.Graphics;

public class Module {
	public float width, height;
	public TextureRegion textureRegion;
	public boolean colorFilter;

	public void setVisible(boolean v) {
	}

	public void paint(Graphics g, float x, float y, int anchor) {
	}
}
