package com.garvito.orbit.core;

import com.garvito.orbit.animation.ImageAnimation;
import com.garvito.orbit.imaging.OrbitImage;
import com.garvito.orbit.interfaces.Animatable;
import com.garvito.orbit.interfaces.Clickable;
import com.garvito.orbit.interfaces.EngineListener;
import com.garvito.orbit.interfaces.WorldListener;
import com.garvito.orbit.models.ScreenEdge;

/**
 * The base class of every game object. A game overrides the callbacks it needs; each one does
 * nothing by default.
 */
public abstract class Actor<T> implements EngineListener, WorldListener<T>, Clickable, Animatable<T> {
	
	private OrbitImage image;
	private int x;
	private int y;
	private int rotation;
	private World world;
	
	public Actor(OrbitImage image) {
		this.image = image;
	}
	
	public OrbitImage getImage() {
		return image;
	}
	
	public void setImage(OrbitImage image) {
		this.image = image;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	/**
	 * Only mirrors the tracked position; use {@link #setLocation(int, int)} to move the actor.
	 */
	public void setX(int x) {
		this.x = x;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	/**
	 * Asks the world to move this actor, which checks the bounds and reports edges and collisions.
	 */
	public void setLocation(int x, int y) {
		world.moveObject(this, x, y);
	}
	
	public int getRotation() {
		return rotation;
	}
	
	/**
	 * The angle is kept in 0 to 359 degrees, so -90 is stored as 270.
	 */
	public void setRotation(int degrees) {
		rotation = ((degrees % 360) + 360) % 360;
	}
	
	public World getWorld() {
		return world;
	}
	
	public void setWorld(World world) {
		this.world = world;
	}
	
	/**
	 * True only when this actor is of exactly the given class, not a subclass of it.
	 */
	public boolean isClass(Class<?> cls) {
		return getClass() == cls;
	}
	
	@Override
	public void act() {}
	
	@Override
	public void onAnimationUpdate() {}
	
	public void onCreate() {}
	
	public void onDelete() {}
	
	@Override
	public void onClick() {}
	
	@Override
	public void onTouchingEdge(World world, ScreenEdge edge) {}
	
	@Override
	public void onCollision(GameObject2D object, World world, Class<?> mask) {}
	
	@Override
	public void onAnimationFinish(ImageAnimation<T> animation) {}

}
