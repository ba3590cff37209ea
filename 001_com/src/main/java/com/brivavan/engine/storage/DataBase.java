package com.brivavan.engine.storage;

import java.io.DataInputStream;

public class DataBase {
	public DataBase(String path, String recName) {
	}

	public void putShort(int v) {
	}

	public void putInt(int v) {
	}

	public void putFloat(float v) {
	}

	public void putBool(boolean v) {
	}

	public void storeRec() {
	}

	public boolean exists() {
		return false;
	}

	public byte[] getRec() {
		return new byte[0];
	}

	public DataInputStream getDataInputStream() {
		return null;
	}

	public void delete() {
	}
}
