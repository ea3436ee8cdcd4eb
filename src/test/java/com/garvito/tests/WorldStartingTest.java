package com.garvito.tests;

import static org.junit.Assert.assertTrue;

import com.garvito.orbit.tools.WorldLoader;
import com.garvito.tests.classes.NewWorld;

import org.junit.Test;

public class WorldStartingTest {
	
	/**
	 * The loader hands back the named world, and its window comes up: the world's rendering
	 * engine exists once JavaFX has launched.
	 */
	@Test
	public void loadsTheNamedWorldAndItsWindowComesUp() throws InterruptedException {
		WorldLoader loader = new WorldLoader("com.garvito.tests.classes.NewWorld");
		loader.loadWorld();
		assertTrue(loader.getWorld() instanceof NewWorld);
		Wait.until("the window is up", () -> loader.getWorld().getEngine() != null);
	}
}
