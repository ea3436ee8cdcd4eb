package com.garvito.orbit.interfaces;

import com.garvito.orbit.animation.ImageAnimation;

/**
 * T is the type parameter of the ImageAnimation reported on finish.
 */
public interface Animatable<T>
{
	/**
	 * Called when the given animation finishes.
	 * 
	 * @param animation
	 */
	void onAnimationFinish(ImageAnimation<T> animation);

}
