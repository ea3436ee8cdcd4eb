/*
 * Provides static start, stop and reset entry points whose bodies do nothing.
 */
package com.garvito.orbit.core;

public class JBS {
	
	public static void start() {
	}
	
	public static void stop() {
	}
	
	public static void reset() {
	}

}
