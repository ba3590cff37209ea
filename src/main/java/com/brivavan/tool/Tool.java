package com.brivavan.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Helpers of the Android-side promotion code.
 */
public class Tool {
	/**
	 * A value in [0, n), as the game's Tool gives.
	 */
	public static int getRandom(int n) {
		return com.brivavan.engine.util.Tool.getRandom(n);
	}

	/**
	 * Decodes an image file (PNG or JPEG); null if it cannot be decoded.
	 */
	public static Bitmap createImage(File f) {
		return BitmapFactory.decodeFile(f.getPath());
	}
}
