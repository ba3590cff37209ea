/*
 * Extends BaseEnemy, passing null for both of its constructor arguments.
 */
package com.brivavan.littlesoldiers.enemy;

public class TestPathEnemy extends BaseEnemy {
	public TestPathEnemy() {
		super(null, null);
	}
}
