/*
 * Stores the JavaFX Group of layers handed to its constructor.
 */
package com.garvito.orbit.tools;

import javafx.scene.Group;

public class SceneManager {

	private Group layers;
	
	public SceneManager(Group layers) {
		this.layers = layers;
	}
	
	
	
}
