/*
 * Holds an actor's position and copies it onto the actor: each location setter pushes both
 * coordinates through updateActor. Rotation is read from and written to the actor. Equality and
 * hashing go by the actor alone, so two objects that wrap the same actor count as one entry in the
 * tracker map and the updater set.
 */
package com.garvito.orbit.core;

public class GameObject2D {
	
	private int xLocation;
	
	private int yLocation;
	
	private Actor actor;
	
	private int rotation;
	
	private Collider collider;
	
	public GameObject2D(Actor actor) {
		this(actor,0,0);
	}
	
	/**
	 * The collider keeps a reference to this object and reads its position on every query.
	 */
	public GameObject2D(Actor actor, int x, int y) {
		this.actor = actor;
		xLocation = x;
		yLocation = y;
		collider = new Collider(this);
	}
	
	public int getXLocation() {
		return xLocation;
	}
	
	public int getYLocation() {
		return yLocation;
	}
	
	public Actor getActor() {
		return actor;
	}
	
	public int getRotation() {
		return actor.getRotation();
	}
	
	public void setRotation(int rotation) {
		actor.setRotation(rotation);
	}
	
	protected void updateActor() {
		actor.setX(xLocation);
		actor.setY(yLocation);
	}
	
	public void setXLocation(int xLocation) {
		this.xLocation = xLocation;
		updateActor();
	}
	
	public void setYLocation(int yLocation) {
		this.yLocation = yLocation;
		updateActor();
	}
	
	public boolean isClass(Class cls) {
		return getActor().isClass(cls);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((actor == null) ? 0 : actor.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) { 
		// An argument of any other type ends in the caught ClassCastException and leaves the
		// result false.
		boolean isEqual = false;
		try {
			GameObject2D object = (GameObject2D) obj;
			isEqual = object.getActor().equals(actor);
		} catch(ClassCastException e) {
			//Its ok
		}
		return isEqual;
	}
	
	protected Collider getCollider() {
		return collider;
	}
	
	protected boolean isColliding(GameObject2D object) {
		return collider.isCollidingWithObject(object);
	}

	protected boolean isWithinObject(int x, int y) {
		return collider.isWithinObject(x, y);
	}

}
