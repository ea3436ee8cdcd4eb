package com.garvito.orbit.interfaces;

import com.garvito.orbit.core.GameObject2D;

/**
 * The ObjectClassCountListener is used to detect when all the instances of an
 * Object are removed from the World.
 * 
 *
 */
public interface ObjectClassCountListener
{

	/**
	 * Passed one object of the class that no longer has any instance in the world.
	 */
	public void onClassCompletelyRemovedFromWorld(GameObject2D object);

}
