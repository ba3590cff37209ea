package com.brivavan.android.resource;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.TextureData;

public class CatPackedTextureData implements TextureData {
	public CatPackedTextureData(FileHandle file, int offset, int length, boolean useMipMaps, Format format) {
	}

	public TextureDataType getType() {
		return TextureDataType.Pixmap;
	}

	public boolean isPrepared() {
		return false;
	}

	public void prepare() {
	}

	public Pixmap consumePixmap() {
		return null;
	}

	public boolean disposePixmap() {
		return false;
	}

	public void consumeCompressedData(int target) {
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	public Format getFormat() {
		return null;
	}

	public boolean useMipMaps() {
		return false;
	}

	public boolean isManaged() {
		return true;
	}
}
