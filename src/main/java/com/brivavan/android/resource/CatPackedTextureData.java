/*
 * Decodes one image that sits inside a larger file: prepare skips offset bytes, reads length bytes
 * and builds a Pixmap from them, and consumePixmap hands that Pixmap over once. Because the
 * texture is managed, libGDX can run prepare again to rebuild it after losing the GL context.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * An image file (PNG, JPEG) stored at [offset, offset + length) inside a pack file, decoded into a
 * Pixmap of the given format when the texture is (re)loaded.
 */
public class CatPackedTextureData implements TextureData {
	private FileHandle file;
	private int offset, length;
	private boolean useMipMaps;
	private Format format;
	private Pixmap pixmap;
	private int width, height;

	public CatPackedTextureData(FileHandle file, int offset, int length, boolean useMipMaps, Format format) {
		this.file = file;
		this.offset = offset;
		this.length = length;
		this.useMipMaps = useMipMaps;
		this.format = format;
	}

	public TextureDataType getType() {
		return TextureDataType.Pixmap;
	}

	public boolean isPrepared() {
		return pixmap != null;
	}

	public void prepare() {
		// The whole encoded image is buffered, so length must be the exact size of the stored
		// file.
		byte[] bytes = new byte[length];
		DataInputStream dis = new DataInputStream(file.read());
		try {
			dis.skipBytes(offset);
			dis.readFully(bytes);
			dis.close();
		} catch (IOException e) {
			// A read failure is rethrown unchecked with the file, offset and length, so the
			// texture load fails and does not upload a partial image.
			throw new GdxRuntimeException("Cannot read " + length + " bytes at " + offset + " of " + file, e);
		}
		// Texture converts the pixmap to getFormat() when it uploads it
		pixmap = new Pixmap(bytes, 0, length);
		// The size is kept in fields because the pixmap is dropped once it is consumed.
		width = pixmap.getWidth();
		height = pixmap.getHeight();
	}

	public Pixmap consumePixmap() {
		Pixmap p = pixmap;
		// Clearing the field makes isPrepared false again, so the next reload reads the file anew.
		pixmap = null;
		return p;
	}

	public boolean disposePixmap() {
		// Returning true lets Texture dispose the pixmap after uploading it.
		return true;
	}

	public void consumeCompressedData(int target) {
		// getType reports Pixmap data, so this method should not be reached.
		throw new GdxRuntimeException("Not compressed data");
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Format getFormat() {
		return format;
	}

	public boolean useMipMaps() {
		return useMipMaps;
	}

	public boolean isManaged() {
		return true;
	}
}
