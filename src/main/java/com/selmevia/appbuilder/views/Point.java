package com.selmevia.appbuilder.views;

/**
 * A point with float coordinates, as CircleMenu computes them.
 */
public class Point {
	public float x;
	public float y;

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
