package com.garvito.orbit.events.interfaces;

import com.garvito.orbit.events.models.MouseClickEvent;

/**
 * Any class that wants to receive mouse click events should implement this interface
 *
 */
public interface MouseClickEventListener {

	/**
	 * Called once per click; World uses this to call onClick on the actor found at that spot.
	 */
	public void onMouseClick(MouseClickEvent event);
	
}
