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
		private TaskListener listener;

		@Override
		public void registerListener(TaskListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			mostAtOnce.accumulateAndGet(running.incrementAndGet(), Math::max);
			try {
				Thread.sleep(50);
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
		int slots = Math.max(2, Runtime.getRuntime().availableProcessors() / 2);
		ResourcePool pool = new ResourcePool();
		for(int task = 0; task < slots * 3; task++) {
			pool.registerTask(new Job());
		}
		pool.manageResources();
		Wait.until("every task finished", () -> finished.get() == slots * 3);
		assertTrue(mostAtOnce.get() <= slots);

		pool.stopManaging();
		pool.registerTask(new Job());
		Thread.sleep(500);
		assertEquals(slots * 3, finished.get());
	}

}
