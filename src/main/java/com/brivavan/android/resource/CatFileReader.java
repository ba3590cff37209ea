package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Resolves a resource path to a file among the game's assets.
 */
public class CatFileReader {
	/**
	 * @return the file, or null when there is none
	 */
	public static FileHandle read(String path) {
		FileHandle f = Gdx.files.internal(path);
		return f.exists() ? f : null;
	}
}
