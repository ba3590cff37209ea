package com.brivavan.android.resource;

import com.badlogic.gdx.files.FileHandle;
import com.brivavan.engine.util.CatLog;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The index of image packs. A pack file holds an int, the position of its data area, an int
 * count, count entries of (UTF file name, int offset in the data area, int length), then the
 * data. The arrays are parallel and grow with every pack added.
 */
public class CatImagePackReader {
	public String[] names;
	public String[] packPath;
	public int[] dataOffset;
	public int[] offsets;
	public int[] lens;

	public void addPackedData(String path) {
		FileHandle f = CatFileReader.read(path);
		if (f == null) {
			System.err.println("No image pack " + path);
			return;
		}
		DataInputStream dis = new DataInputStream(f.read());
		try {
			int data = dis.readInt();
			int n = dis.readInt();
			int old = names == null ? 0 : names.length;
			names = grow(names, old + n);
			packPath = grow(packPath, old + n);
			dataOffset = grow(dataOffset, old + n);
			offsets = grow(offsets, old + n);
			lens = grow(lens, old + n);
			for (int i = old; i < old + n; i++) {
				names[i] = dis.readUTF();
				offsets[i] = dis.readInt();
				lens[i] = dis.readInt();
				packPath[i] = path;
				dataOffset[i] = data;
			}
			dis.close();
		} catch (IOException e) {
			CatLog.printError(e);
		}
	}

	private static String[] grow(String[] a, int n) {
		String[] b = new String[n];
		if (a != null)
			System.arraycopy(a, 0, b, 0, a.length);
		return b;
	}

	private static int[] grow(int[] a, int n) {
		int[] b = new int[n];
		if (a != null)
			System.arraycopy(a, 0, b, 0, a.length);
		return b;
	}
}
