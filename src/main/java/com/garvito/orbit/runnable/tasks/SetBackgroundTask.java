/*
 * Holds a world and an image so that setting the image as the world's background can be deferred
 * until run is called.
 */
package com.garvito.orbit.runnable.tasks;

import com.garvito.orbit.core.World;
import com.garvito.orbit.imaging.OrbitImage;
import com.garvito.orbit.interfaces.RunnableTask;

public class SetBackgroundTask implements RunnableTask{

private World world;
private OrbitImage image;
	
	public SetBackgroundTask(World world, OrbitImage image) {
		this.world = world;
		this.image = image;
	}
	
	@Override
	public void run() {
		world.setBackground(image);
	}

}
