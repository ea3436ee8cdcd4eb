package com.garvito.orbit.models;

/**
 * 
 * ScreenEdge represents each part of a screen considering dimensions and location on a screen. For its respective usage, please check the documentation for the methods that use it.
 * 
 * This enumerator includes four-way and eight-way dimensions:
 * <li>HORIZONTAL: LEFT and RIGHT</li>
 * <li>VERTICAL: TOP and BOTTOM</li>
 * <li>DIAGONAL-EXTERNAL: TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT and BOTTOM_RIGHT</li>
 * <li>NULL: none of the above. In other words: middle</li>
 */
public enum ScreenEdge {
	LEFT,
	RIGHT,
	TOP,
	BOTTOM,
	TOP_LEFT,
	TOP_RIGHT,
	BOTTOM_LEFT,
	BOTTOM_RIGHT,
	/**
	 * NULL is an ordinary constant meaning the middle of the screen, not a null reference.
	 */
	NULL
}
