package com.garvito.tests;

import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;

/**
 * Waits for a condition that another thread brings about, failing after ten seconds, or for a
 * piece of work run on the JavaFX thread.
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

	public static void onFxThread(Runnable work) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Platform.runLater(() -> {
			try {
				work.run();
			} finally {
				done.countDown();
			}
		});
		until("the JavaFX thread ran the work", () -> done.getCount() == 0);
	}

}
