/*
 * Unchecked exception for features that are not implemented, always carrying the same fixed
 * message.
 */
package com.garvito.orbit.exception;

public class NotImplementedException extends RuntimeException{

	private static final long serialVersionUID = 1L;
	private final static String MESSAGE = "Not Implemented. Thrown because this is not implemented.";

	public NotImplementedException(){
		super(MESSAGE);
	}
}
