/*
 * Steps an actor through a fixed list of images, showing the next one on every FRAME_DELAY-th call
 * to onFrame, but only once activated. After the last image is shown, the actor is told through
 * onAnimationFinish, the animation rewinds to the first image and stays active only if repeat was
 * set.
 */
package com.garvito.orbit.animation;

import com.garvito.orbit.core.Actor;
import com.garvito.orbit.imaging.OrbitImage;

import java.util.ArrayList;
import java.util.List;

public class ImageAnimation<T> {
	
	private final int FRAME_DELAY;
	private boolean isActive;
	private boolean repeat;
	private List<OrbitImage> images;
	private Actor<T> actor;
	private int currentFrame;
	private int frameCounter;
	
	public ImageAnimation(Actor<T> actor, int frameDelay, boolean repeat, OrbitImage...images) {
		isActive = false;
		FRAME_DELAY = frameDelay;
		this.repeat = repeat;
		this.actor = actor;
		currentFrame = 0;
		// Starting the counter at the delay makes the very first onFrame call pass the threshold:
		// with a delay of 3 the counter becomes 4, and 4 >= 3.
		frameCounter = frameDelay;
		this.images = new ArrayList<OrbitImage>();
		for(OrbitImage image : images) {
			this.images.add(image);
		}
	}
	
	public void activate() {
		isActive = true;
	}
	
	public void onFrame() {
		frameCounter++;
		if(frameCounter >= FRAME_DELAY) {
			if(isActive) {
				actor.setImage(images.get(currentFrame));
				currentFrame++;
				if(currentFrame >= images.size()) {
					actor.onAnimationFinish(this);
					currentFrame = 0;
					isActive = repeat;
				}
			}
			frameCounter = 0;
		}
	}

}
