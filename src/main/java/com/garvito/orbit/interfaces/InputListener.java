package com.garvito.orbit.interfaces;

import javafx.scene.input.KeyCode;

/**
 * The InputListener interface allows the user to check on the world the keys
 * that are being pressed or released.
 * 
 *
 */

public interface InputListener
{

	/**
	 * Gets called when a key is pressed and passes the KeyCode that is pressed
	 * 
	 * @param code
	 */
	public void onKeyPressed(KeyCode code);

	/**
	 * Gets called when a key is released and passes the KeyCode that is
	 * released
	 * 
	 * @param code
	 */

	public void onKeyRelease(KeyCode code);

}
