package com.garvito.orbit.interfaces;

/**
 * The EngineListener interface, which will enable the GameObject2D and the
 * Actor classes to listen to certain changements on the OrbitEngine
 * 
 * 
 *
 */
public interface EngineListener
{

	/**
	 * Neither method gets arguments, so listeners must keep whatever state they need.
	 */
	public void act();

	public void onAnimationUpdate();

}
