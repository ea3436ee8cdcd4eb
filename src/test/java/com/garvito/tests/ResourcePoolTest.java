/*
 * Tests ResourcePool with jobs that record concurrency in shared counters: running counts jobs
 * inside run, mostAtOnce keeps its peak and finished counts completions, and each job reports back
 * through its registered listener. The first test checks the peak stays within a computed slot
 * count and that stopping halts new work; the second registers tasks one at a time to catch any
 * lost as the pool idles.
 */
package com.garvito.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvito.resources.ResourcePool;
import com.garvito.resources.Task;
import com.garvito.resources.TaskListener;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ResourcePoolTest {

	private final AtomicInteger running = new AtomicInteger();
	private final AtomicInteger mostAtOnce = new AtomicInteger();
	private final AtomicInteger finished = new AtomicInteger();

	private class Job implements Task {
		private final int millis;
		private TaskListener listener;

		Job(int millis) {
			this.millis = millis;
		}

		@Override
		public void registerListener(TaskListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			// Folding with max means a later, smaller count never lowers the peak; counts 1, 3, 2
			// leave 3.
			mostAtOnce.accumulateAndGet(running.incrementAndGet(), Math::max);
			try {
				if(millis > 0) {
					Thread.sleep(millis);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			running.decrementAndGet();
			finished.incrementAndGet();
			listener.onTaskFinish(this);
		}
	}

	@Test
	public void runsEveryTaskWithinItsFreeSlotsUntilStopped() throws InterruptedException {
		// At least 2, so 8 processors give 4 slots and 12 jobs.
		int slots = Math.max(2, Runtime.getRuntime().availableProcessors() / 2);
		ResourcePool pool = new ResourcePool();
		for(int task = 0; task < slots * 3; task++) {
			pool.registerTask(new Job(50));
		}
		pool.manageResources();
		Wait.until("every task finished", () -> finished.get() == slots * 3);
		assertTrue(mostAtOnce.get() <= slots);

		pool.stopManaging();
		pool.registerTask(new Job(50));
		// A job registered after stopping must not run within this wait, so finished stays at
		// slots * 3.
		Thread.sleep(500);
		assertEquals(slots * 3, finished.get());
	}

	@Test
	public void aTaskRegisteredJustAsThePoolFallsIdleStillRuns() {
		ResourcePool pool = new ResourcePool();
		pool.manageResources();
		for(int task = 1; task <= 5000; task++) {
			// Varies the gap from 0 to 49 microseconds; task 120 spins 20,000 ns.
			long pause = System.nanoTime() + task % 50 * 1000;
			while(System.nanoTime() < pause) {
				Thread.onSpinWait();
			}
			pool.registerTask(new Job(0));
			long end = System.currentTimeMillis() + 2000;
			while(finished.get() < task) {
				assertTrue("task " + task + " never ran", System.currentTimeMillis() < end);
				Thread.onSpinWait();
			}
		}
		pool.stopManaging();
	}

}
