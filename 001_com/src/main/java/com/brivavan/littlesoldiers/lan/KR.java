package com.brivavan.littlesoldiers.lan;

public class KR {
	public static void init() {
	}
}
