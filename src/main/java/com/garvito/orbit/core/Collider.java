/*
 * Builds an object's hit box from its position and its actor's current image size, treating the
 * position as the center of the image. The box is then tested against another object's box or
 * against a single point.
 */
package com.garvito.orbit.core;

import java.awt.Rectangle;

public class Collider {
	
	private GameObject2D object;
	private Rectangle collider;
	
	public Collider(GameObject2D object) {
		this.object = object;
	}
	
	public boolean isCollidingWithObject(GameObject2D other) {
		Rectangle otherCollider = other.getCollider().getCollider();
		return getCollider().intersects(otherCollider);
	}
	
	public boolean isWithinObject(int x, int y) {
		// A 1x1 rectangle stands for the point, so intersects holds when the point lies inside the
		// box.
		Rectangle otherCollider = new Rectangle(x, y, 1, 1);
		return getCollider().intersects(otherCollider);
	}
	
	public Rectangle getCollider() {
		// The box is rebuilt on every call, so it follows moves and image changes. For example, a
		// center of (100, 50) with a 20x10 image gives a box at (90, 45) that is 20x10.
		int myXPosition = (int) (object.getXLocation() - (object.getActor().getImage().getWidth() / 2.0));
		int myYPosition = (int) (object.getYLocation() - (object.getActor().getImage().getHeight() / 2.0));
		double myObjectWidth = object.getActor().getImage().getWidth();
		double myObjectHeight = object.getActor().getImage().getHeight();
		collider = new Rectangle(myXPosition, myYPosition, (int) myObjectWidth, (int) myObjectHeight);
		return collider;
	}

}
