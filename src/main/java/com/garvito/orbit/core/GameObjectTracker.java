/*
 * Keeps the world's placed objects, each paired with a Tracker, in insertion order, and handles
 * placing, removing and moving them within the world's width and height. A move inside the bounds
 * updates the stored object. A move that reaches or crosses a border is refused, and the actor is
 * told which edge it is touching. In both cases every other object that overlaps the mover is told
 * of the collision. Each add and remove is passed to an ObjectClassCounter, which this tracker
 * subscribes to.
 */
package com.garvito.orbit.core;

import com.garvito.orbit.interfaces.ObjectClassCountListener;
import com.garvito.orbit.models.ScreenEdge;
import com.garvito.orbit.objects.tracking.ObjectClassCounter;
import com.garvito.orbit.tools.ListCloner;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GameObjectTracker implements ObjectClassCountListener {
	
	private final int ZERO = 0;
	
	/**
	 * Insertion order decides which object getObjectAtLocation returns and the order in which
	 * collisions are reported. Each change locks the map, as the copies below do.
	 */
	private Map<GameObject2D, Tracker> objects = Collections.synchronizedMap(new LinkedHashMap<GameObject2D, Tracker>());
	
	private ObjectClassCounter counter = new ObjectClassCounter();
	
	private World world;
	
	private int width;
	
	private int height;
	
	public GameObjectTracker(int worldWidth, int worldHeight, World world){
		counter.subscribe(this);
		width = worldWidth;
		height = worldHeight;
		this.world = world;
	}
	
	/**
	 * This returns a copy taken under the map's lock, so it can be iterated while objects are added
	 * or removed.
	 */
	public synchronized Set<GameObject2D> getGameObjects(){
		synchronized(objects) {
			return ListCloner.cloneToLinkedHashSet(objects.keySet());
		}
	}

	/**
	 * Duplicates (judged by actor) are ignored. The position is set before the entry is stored,
	 * and onCreate runs last, so when the actor reacts it is already placed and tracked.
	 */
	public void addGameObject(GameObject2D object, int x, int y) {
		if(!objects.containsKey(object)) {
			object.setXLocation(x);
			object.setYLocation(y);
			object.updateActor();
			objects.put(object, new Tracker(object));
			counter.add(object);
			object.getActor().onCreate();
		}
	}

	/**
	 * onDelete runs only after the object has left both the map and the counter.
	 */
	public void removeObject(GameObject2D gameObject) {
		if(objects.containsKey(gameObject)) {
			objects.remove(gameObject);
			counter.remove(gameObject);
			gameObject.getActor().onDelete();
		}
	}

	public void moveObject(GameObject2D object, int newX, int newY, World world) {
		// Nothing happens for an untracked object or when the new position equals the stored one,
		// so a stationary object reports neither an edge nor a collision.
		if(objects.containsKey(object) && isDifferentPosition(objects.get(object).getObject(), newX, newY)) {
			Tracker tracker = objects.get(object);
			GameObject2D objectInLayer = tracker.getObject();
			if(objectInLayer.equals(object)){
				// The bounds exclude both ends: with a width of 800, x must be from 1 to 799, and
				// an x of 0 or 800 is refused.
				if(outOfBounds(objectInLayer, newX, newY)){
					// The edge is worked out from the position the object still holds, not from
					// the refused one, and the world passed in as a parameter is the one handed to
					// the actor.
					object.getActor().onTouchingEdge(world, getTouchingEdge(objectInLayer.getXLocation(), objectInLayer.getYLocation()));
				} else{
					objectInLayer.setXLocation(newX);
					objectInLayer.setYLocation(newY);
				}
				// This runs whether or not the move was accepted, so an object held at an edge
				// still reports overlaps.
				collisionDetection(objectInLayer, object.getXLocation(), object.getYLocation());
			}
		}
	}
	
	/**
	 * Each other overlapping object gets onCollision with the mover and the class of the mover's
	 * actor; the mover itself is not told. The walk is over a copy, so the callbacks may add or
	 * remove objects.
	 */
	private void collisionDetection(GameObject2D object, int x, int y) {
		Set<GameObject2D> copy = null;
        synchronized(objects) {
            copy = ListCloner.cloneToLinkedHashSet(objects.keySet());
        }
		Iterator<GameObject2D> objectsInWorld = copy.iterator();
		while(objectsInWorld.hasNext()) {
			GameObject2D objectInWorld = objectsInWorld.next();
			if(!objectInWorld.equals(object) && objectInWorld.isColliding(object)) {
				objectInWorld.getActor().onCollision(object, world, object.getActor().getClass());
			}
		}
	}
	
	/**
	 * Returns the first object, in insertion order, whose box contains the point, or null when
	 * none does.
	 */
	public GameObject2D getObjectAtLocation(int x, int y) {
		GameObject2D objectAtLocation = null;
		Set<GameObject2D> copy = null;
        synchronized(objects) {
            copy = ListCloner.cloneToLinkedHashSet(objects.keySet());
        }
		Iterator<GameObject2D> objectsInWorld = copy.iterator();
		boolean foundObject = false;
		while(objectsInWorld.hasNext() && !foundObject) {
			GameObject2D objectInWorld = objectsInWorld.next();
			foundObject = objectInWorld.isWithinObject(x, y);
			if(foundObject) {
				objectAtLocation = objectInWorld;
			}
		}
		return objectAtLocation;
	}
		
	private boolean isDifferentPosition(GameObject2D object, int newX, int newY){
		return object.getXLocation() != newX || object.getYLocation() != newY;
	}
	
	private boolean outOfBounds(GameObject2D object, int x, int y) {
		return x <= ZERO || y <= ZERO || x >= width || y >= height;
	}

	/**
	 * Sides are picked first using a 10-pixel band along each border, then a corner overrides the
	 * side when two bands meet. With a width of 800 and a height of 600, (5, 300) gives LEFT,
	 * (795, 5) gives TOP_RIGHT and (400, 300) gives NULL.
	 */
	private ScreenEdge getTouchingEdge(int x, int y) {
		ScreenEdge edge = ScreenEdge.NULL;
		if(x <= 10 && y != 0 && y != height) {
			edge = ScreenEdge.LEFT;
		} else if(x >= width - 10 && y != 0 && y != height) {
			edge = ScreenEdge.RIGHT;
		} else if(x != 0 && x != width && y <= 10) {
			edge = ScreenEdge.TOP;
		} else if(x != 0 && x != width && y >= height - 10) {
			edge = ScreenEdge.BOTTOM;
		}
		
		if(x <= 10 && y <= 10) {
			edge = ScreenEdge.TOP_LEFT;
		} else if(x >= width - 10 && y <= 10) {
			edge = ScreenEdge.TOP_RIGHT;
		} else if(x <= 10 && y >= height - 10) {
			edge = ScreenEdge.BOTTOM_LEFT;
		} else if(x >= width - 10 && y >= height - 10) {
			edge = ScreenEdge.BOTTOM_RIGHT;
		}
		
		return edge;
	}

	/**
	 * Required by ObjectClassCountListener; nothing is done when a class leaves the world.
	 */
	@Override
	public void onClassCompletelyRemovedFromWorld(GameObject2D object) {
	}
	
	public ObjectClassCounter getCounter() {
		return counter;
	}

	/**
	 * Every actor gets onDelete before the map is emptied. The map is then replaced with a fresh
	 * synchronized map, and the counter is reset.
	 */
	public void clear() {
		garbageCollectActors();
		objects.clear();
		objects = Collections.synchronizedMap(new LinkedHashMap<GameObject2D, Tracker>());
		counter.clear();
	}

	private void garbageCollectActors() {
		Set<GameObject2D> set = objects.keySet();
		Set<GameObject2D> copy = null;
        synchronized(objects) {
            copy = ListCloner.cloneToLinkedHashSet(set);
        }
		for(GameObject2D gameObject2D : copy) {
			gameObject2D.getActor().onDelete();
		}
	}

}
