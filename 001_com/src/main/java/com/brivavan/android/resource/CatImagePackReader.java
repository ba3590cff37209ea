package com.brivavan.android.resource;

public class CatImagePackReader {
	public String[] names;
	public String[] packPath;
	public int[] dataOffset;
	public int[] offsets;
	public int[] lens;

	public void addPackedData(String path) {
	}
}
