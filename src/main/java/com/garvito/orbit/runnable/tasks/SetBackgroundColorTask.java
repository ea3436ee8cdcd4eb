/*
 * Holds a world and a JavaFX color so that setting the world's background color can be queued and
 * applied later by run.
 */
package com.garvito.orbit.runnable.tasks;

import com.garvito.orbit.core.World;
import com.garvito.orbit.interfaces.RunnableTask;

import javafx.scene.paint.Color;

public class SetBackgroundColorTask implements RunnableTask{

	private World world;
	private Color color;
	
	public SetBackgroundColorTask(World world, Color color) {
		this.world = world;
		this.color = color;
	}
	
	@Override
	public void run() {
		world.setBackgroundColor(color);
	}

}
