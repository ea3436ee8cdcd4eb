/*
 * Holds, in insertion order, the objects whose actors act on each update. Every change and the
 * update walk lock the set itself, and that is the same lock AnimationEngine takes on the set it
 * gets from getGameObjects.
 */
package com.garvito.orbit.core;

import com.garvito.orbit.tools.ListCloner;

import java.util.LinkedHashSet;
import java.util.Set;

class GameObjectUpdater {
	
	private Set<GameObject2D> gameObjects = new LinkedHashSet<GameObject2D>();
	
	public GameObjectUpdater() {
		
	}
	
	public Set<GameObject2D> getGameObjects(){
		return gameObjects;
	}
	
	public void addGameObject(GameObject2D object) {
		synchronized(gameObjects){
			if(!gameObjects.contains(object)) {
				gameObjects.add(object);
			}
		}
	}
	
	public void removeObject(GameObject2D gameObject) {
		synchronized(gameObjects) {
			if(gameObjects.contains(gameObject)) {
				gameObjects.remove(gameObject);
			}
		}
	}
	
	public void update() {
		synchronized(gameObjects) {
			if(!gameObjects.isEmpty()) {
				// act runs over a copy while the lock is held, so an actor that adds or removes
				// objects on this thread changes the set without disturbing the walk.
				for(GameObject2D gameObject : ListCloner.cloneToLinkedHashSet(gameObjects)) {
					gameObject.getActor().act();
				}
			}
		}
	}

	public void clear() {
		synchronized(gameObjects) {
			gameObjects.clear();
		}
	}

}
