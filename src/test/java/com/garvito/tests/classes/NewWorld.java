package com.garvito.tests.classes;

import com.garvito.orbit.core.World;

/**
 * The world WorldStartingTest loads by its class name.
 */
public class NewWorld extends World {

	public NewWorld() {
		super(200, 150, "NewWorld");
	}

}
