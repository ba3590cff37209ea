/*
 * Holds three 2D corners as six floats; each getVertex call returns a new Vector2, and cpy gives
 * an independent copy.
 */
package com.jaldaren.lib.triangle;

import com.badlogic.gdx.math.Vector2;

public class Triangle {
	private float x0, y0; // first vertex point
	private float x1, y1; // second vertex point
	private float x2, y2; // third vertex point

	public Triangle(float x0, float y0, float x1, float y1, float x2, float y2) {
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	public Triangle cpy(){
		return new Triangle(x0, y0, x1, y1, x2, y2);
	}

	public Vector2 getVertex0() {
		return new Vector2(x0, y0);
	}

	public Vector2 getVertex1() {
		return new Vector2(x1, y1);
	}

	public Vector2 getVertex2() {
		return new Vector2(x2, y2);
	}

	public float getX0() {
		return x0;
	}

	public float getX1() {
		return x1;
	}

	public float getX2() {
		return x2;
	}

	public float getY0() {
		return y0;
	}

	public float getY1() {
		return y1;
	}

	public float getY2() {
		return y2;
	}
	
	/**
	 * Scales every coordinate in place about (0,0) and returns this for chaining, so call cpy
	 * first to keep the original, e.g. corner (10,4) times 0.5 becomes (5,2).
	 */
	public Triangle mul(float s){
		x0 = x0 * s;
		y0 = y0 * s;
		x1 = x1 * s;
		y1 = y1 * s;
		x2 = x2 * s;
		y2 = y2 * s;
		return this;
	}
}
