/*
 * Holds a world, an actor and x, y coordinates so that adding the actor can be queued and done
 * later, when run is called.
 */
package com.garvito.orbit.runnable.tasks;

import com.garvito.orbit.core.Actor;
import com.garvito.orbit.core.World;
import com.garvito.orbit.interfaces.RunnableTask;

public class AddObjectTask implements RunnableTask{

	private World world;
	private Actor actor;
	private int x, y;
	
	public AddObjectTask(World world, Actor actor, int x, int y) {
		this.world = world;
		this.actor = actor;
		this.x = x;
		this.y = y;
	}
	
	@Override
	public void run() {
		world.addObject(actor, x, y);
	}

}
