/*
 * Reports a caught throwable by printing its stack trace to standard error.
 */
package com.brivavan.engine.util;

public class CatLog {
	public static void printError(Throwable e) {
		e.printStackTrace();
	}
}
