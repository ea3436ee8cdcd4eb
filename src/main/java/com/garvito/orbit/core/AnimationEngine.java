/*
 * Each call asks the actor of every object held by the updater to advance its animation. The set
 * is copied while its lock is held, so actors run without the lock, and changes to the set during
 * the loop do not disturb the walk.
 */
package com.garvito.orbit.core;

import com.garvito.orbit.tools.ListCloner;

import java.util.Iterator;
import java.util.Set;

public class AnimationEngine {
	
	private GameObjectUpdater updater;
	
	public AnimationEngine(GameObjectUpdater updater) {
		this.updater = updater;
	}
	
	public void updateAnimations() {
		Set<GameObject2D> objects = updater.getGameObjects();		
		if(!objects.isEmpty()) {
			Set<GameObject2D> clone = null;
			synchronized (objects) {
				clone = ListCloner.cloneToLinkedHashSet(objects);
			}
			Iterator<GameObject2D> iterator = clone.iterator();
			while(iterator.hasNext()) {
				GameObject2D object = iterator.next();
				object.getActor().onAnimationUpdate();
			}
		}
	}

}
