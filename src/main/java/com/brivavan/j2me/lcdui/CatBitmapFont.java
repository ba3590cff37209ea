package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A BitmapFont that remembers its cap height at scale 1, which Font and Graphics use as the
 * font's size.
 */
public class CatBitmapFont extends BitmapFont {
	private final float initCapHeight;

	public CatBitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
		super(fontFile, region, flip);
		initCapHeight = getCapHeight();
	}

	public float getInitCapHeight() {
		return initCapHeight;
	}

	public float getFontSize() {
		return initCapHeight;
	}
}
