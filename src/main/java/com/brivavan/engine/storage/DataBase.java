package com.brivavan.engine.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One record in external storage: the DataOutputStream bytes of its put* calls, in order.
 */
public class DataBase {
	private FileHandle file;
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private DataOutputStream out = new DataOutputStream(buffer);

	public DataBase(String path, String recName) {
		file = Gdx.files.external(path + recName);
	}

	public void putShort(int v) {
		try {
			out.writeShort(v);
		} catch (IOException e) {
		}
	}

	public void putInt(int v) {
		try {
			out.writeInt(v);
		} catch (IOException e) {
		}
	}

	public void putFloat(float v) {
		try {
			out.writeFloat(v);
		} catch (IOException e) {
		}
	}

	public void putBool(boolean v) {
		try {
			out.writeBoolean(v);
		} catch (IOException e) {
		}
	}

	/**
	 * Replaces the stored record with what was put. Nothing is thrown when storage is missing.
	 */
	public void storeRec() {
		try {
			file.writeBytes(buffer.toByteArray(), false);
		} catch (RuntimeException e) {
			System.err.println("Unable to store " + file.path() + ": " + e);
		}
	}

	public boolean exists() {
		return file.exists();
	}

	public byte[] getRec() {
		return file.readBytes();
	}

	/**
	 * Reads a copy of the record taken now, so the record may be rewritten while it is read. A
	 * missing record gives an empty stream.
	 */
	public DataInputStream getDataInputStream() {
		return new DataInputStream(new ByteArrayInputStream(exists() ? getRec() : new byte[0]));
	}

	public void delete() {
		file.delete();
	}
}
