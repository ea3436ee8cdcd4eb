/*
 * Sets up a 400 by 300 world with two 40-pixel boxes, a blue one steered by the arrow keys and a
 * red one that stays put, and hands it to the engine to run. The player's act reads key state and
 * asks the world for a new location through setLocation, which is where edge and collision reports
 * come from. Each box prints a line when clicked, when it touches an edge and when it is hit.
 */
package com.garvito.example;

import com.garvito.orbit.core.Actor;
import com.garvito.orbit.core.GameObject2D;
import com.garvito.orbit.core.InputEngine;
import com.garvito.orbit.core.OrbitEngine;
import com.garvito.orbit.core.World;
import com.garvito.orbit.imaging.OrbitImage;
import com.garvito.orbit.models.ScreenEdge;

import javafx.scene.input.KeyCode;
import javafx.scene.paint.Color;

/**
 * The example game: the arrow keys move the blue box, the red box is there to run into, and a
 * click on either box turns it 45 degrees. Edges, collisions and clicks are printed.
 */
public class ExampleGame extends World {

	/**
	 * Pixels moved along each axis per act call while a key is held.
	 */
	private static final int SPEED = 3;

	public ExampleGame() {
		super(400, 300, "Orbit Example");
		setBackgroundColor(Color.DARKSLATEGRAY);
		addObject(new Box("player", java.awt.Color.BLUE) {
			@Override
			public void act() {
				// Right minus left: right alone gives 3, left alone gives -3, and both held cancel
				// to 0; the same holds for down minus up, so a diagonal moves 3 on each axis.
				int dx = (InputEngine.isKeyDown(KeyCode.RIGHT) ? SPEED : 0) - (InputEngine.isKeyDown(KeyCode.LEFT) ? SPEED : 0);
				int dy = (InputEngine.isKeyDown(KeyCode.DOWN) ? SPEED : 0) - (InputEngine.isKeyDown(KeyCode.UP) ? SPEED : 0);
				// With no key held no move is requested, so an idle player sends nothing to the
				// world.
				if(dx != 0 || dy != 0) {
					setLocation(getX() + dx, getY() + dy);
				}
			}
		}, 100, 150);
		addObject(new Box("obstacle", java.awt.Color.RED), 300, 150);
	}

	private static class Box extends Actor<Box> {

		private final String name;

		Box(String name, java.awt.Color color) {
			super(new OrbitImage(40, 40, color));
			this.name = name;
		}

		@Override
		public void onClick() {
			// setRotation wraps the angle into 0 to 359, so eight clicks bring a box back to 0.
			setRotation(getRotation() + 45);
			System.out.println("Clicked " + name + ", rotation " + getRotation());
		}

		@Override
		public void onTouchingEdge(World world, ScreenEdge edge) {
			System.out.println(name + " touches the " + edge + " edge at (" + getX() + ", " + getY() + ")");
		}

		@Override
		public void onCollision(GameObject2D object, World world, Class<?> mask) {
			// The cast holds because every actor added to this world is a Box.
			System.out.println(name + " was hit by " + ((Box) object.getActor()).name);
		}
	}

	public static void main(String[] args) {
		OrbitEngine engine = new OrbitEngine();
		engine.loadWorld(new ExampleGame());
		engine.start();
	}

}
