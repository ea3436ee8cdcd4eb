package com.garvito.orbit.interfaces;

/**
 * The Clickable interface adds click detection for the MouseEvents. When the
 * world detects the mouse is clicked, all the objects that implement this
 * interface will get the methods and will locate if the mouse was clicked on an
 * object.
 * 
 * 
 *
 */
public interface Clickable
{

	/**
	 * Method that gets called when an object that implements this class is
	 * clicked
	 * 
	 */
	public void onClick();
}
