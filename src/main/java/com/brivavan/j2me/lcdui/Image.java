package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.TextureManager;

import java.io.IOException;

/**
 * A J2ME-style image: a region of a texture. Images made by createImage(String) hold a reference
 * on their texture in TextureManager, which recycle() releases.
 */
public class Image {
	public Texture texture;
	public TextureRegion region;
	private boolean owner;

	public int getWidth() {
		return region.getRegionWidth();
	}

	public int getHeight() {
		return region.getRegionHeight();
	}

	/**
	 * @return the image, or null when the file cannot be loaded
	 */
	public static Image createImage(String path) throws IOException {
		Texture t = TextureManager.loadTexture(path);
		if (t == null)
			return null;
		Image img = new Image();
		img.texture = t;
		img.region = new TextureRegion(t);
		img.owner = true;
		return img;
	}

	/**
	 * A part of src sharing its texture. Callers pass transform 0 (none) only.
	 */
	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		Image img = new Image();
		img.texture = src.texture;
		img.region = new TextureRegion(src.region, x, y, w, h);
		return img;
	}

	public void recycle() {
		if (owner)
			TextureManager.unloadTexture(texture);
		owner = false;
	}
}
