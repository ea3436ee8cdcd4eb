package com.garvito.tests;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

/**
 * Waits for a condition that another thread brings about, failing after ten seconds.
 */
public class Wait {

	public static void until(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while(!condition.getAsBoolean()) {
			if(System.currentTimeMillis() > end) {
				fail("Timed out waiting until " + what);
			}
			Thread.sleep(20);
		}
	}

}
