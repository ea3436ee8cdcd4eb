/*
 * Tests WorldLoader with world class names: given several, it loads the one it finds and prints a
 * WorldNotFoundException for the one it cannot find; given a single unknown name, it prints the
 * error and leaves no world.
 */
package com.garvito.tests;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvito.orbit.tools.WorldLoader;
import com.garvito.tests.classes.NewWorld;

import org.junit.Test;

public class WorldLoaderTest {

	private static final String MISSING = "com.garvito.tests.classes.NoSuchWorld";

	@Test
	public void loadsTheNamedWorldsAndReportsAMissingOne() throws InterruptedException {
		// NewWorld exists and the second name does not, so both outcomes show in one run.
		WorldLoader loader = new WorldLoader(new String[] {"com.garvito.tests.classes.NewWorld", MISSING});
		String errors = ErrorOutput.of(loader::run);
		assertTrue(errors.contains("WorldNotFoundException"));
		assertTrue(loader.getWorld() instanceof NewWorld);
		Wait.until("the window is up", () -> loader.getWorld().getEngine() != null);
	}

	@Test
	public void aSingleUnknownNameLeavesNoWorld() {
		WorldLoader loader = new WorldLoader(MISSING);
		assertTrue(ErrorOutput.of(loader::loadWorld).contains("WorldNotFoundException"));
		assertNull(loader.getWorld());
	}

}
