package com.brivavan.littlesoldiers.lan;

public class CN_TW {
	public static void init() {
	}
}
