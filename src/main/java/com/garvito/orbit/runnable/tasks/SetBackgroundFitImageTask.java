/*
 * Holds a world and an image so that setting the image as the world's fitted background can be
 * queued and done later by run.
 */
package com.garvito.orbit.runnable.tasks;

import com.garvito.orbit.core.World;
import com.garvito.orbit.imaging.OrbitImage;
import com.garvito.orbit.interfaces.RunnableTask;

public class SetBackgroundFitImageTask implements RunnableTask{

	private World world;
	private OrbitImage image;
	
	public SetBackgroundFitImageTask(World world, OrbitImage image) {
		this.world = world;
		this.image = image;
	}
	
	@Override
	public void run() {
		world.setBackgroundAndFitImage(image);
	}

}
