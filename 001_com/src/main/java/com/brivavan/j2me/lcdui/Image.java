package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.IOException;

/**
 * A J2ME-style image: a region of a texture.
 */
public class Image {
	public Texture texture;
	public TextureRegion region;

	public int getWidth() {
		return region.getRegionWidth();
	}

	public int getHeight() {
		return region.getRegionHeight();
	}

	public static Image createImage(String path) throws IOException {
		return null;
	}

	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		return null;
	}

	public void recycle() {
	}
}
