package com.garvito.orbit.interfaces;

import com.garvito.orbit.core.GameObject2D;
import com.garvito.orbit.core.World;
import com.garvito.orbit.models.ScreenEdge;

/**
 * Implementations hear of edge contact and collisions; mask is the class the collision was tested
 * against.
 */
public interface WorldListener<T>
{
	/**
	 * Called with the world and the edge of the screen that is being touched.
	 * 
	 * @param world
	 * @param edge
	 */
	void onTouchingEdge(World world, ScreenEdge edge);

	/**
	 * Called with the object that collided, the world it is in and the mask
	 * of the collision.
	 * 
	 * @param object
	 * @param world
	 * @param mask
	 */
	void onCollision(GameObject2D object, World world, Class<?> mask);

}
