/*
 * Checked exception for a world that cannot be found, so callers must declare or catch it.
 */
package com.garvito.orbit.exception;

public class WorldNotFoundException extends Exception{
	
	private static final long serialVersionUID = 1L;
	private final static String MESSAGE = "The world cannot be found. Did you enter the package and class correctly?";

	public WorldNotFoundException(){
		super(MESSAGE);
	}
}
