/*
 * Holds one global, mutable debug flag that starts false.
 */
package com.brivavan.util;

public class Settings {
	public static boolean DEBUG = false;
}
