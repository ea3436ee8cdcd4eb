package com.garvito.tests;

import com.garvito.orbit.tools.WorldLoader;

import org.junit.Test;

public class WorldStartingTest {
	
	/**
	 * Passes as long as loading the named world class throws nothing.
	 */
	@Test
	public void test() {
		WorldLoader loader = new WorldLoader("com.garvito.tests.classes.NewWorld");
		loader.loadWorld();
	}
}
