/*
 * Unchecked exception for an image that cannot be found, with a fixed message about the path.
 */
package com.garvito.orbit.exception;

public class ImageNotFoundException extends RuntimeException{

	private static final long serialVersionUID = 1L;
	private final static String MESSAGE = "Image could not be found. Did you enter the path correctly?";

	public ImageNotFoundException(){
		super(MESSAGE);
	}
}
