/*
 * A mutable int holder, 0 until setValue is called.
 */
package com.brivavan.engine.script.bean;

public class Const {
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int v) {
		value = v;
	}
}
