/*
 * Unchecked exception for a sound that cannot be found, with a fixed message about the path.
 */
package com.garvito.orbit.exception;

public class SoundNotFoundException extends RuntimeException{
	
	private static final long serialVersionUID = 1L;
	private final static String MESSAGE = "Sound could not be found. Did you enter the path correctly?";

	public SoundNotFoundException() {
		super(MESSAGE);
	}
}
