package com.garvito.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvito.orbit.core.Actor;
import com.garvito.orbit.core.OrbitEngine;
import com.garvito.orbit.core.World;
import com.garvito.orbit.imaging.OrbitImage;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class FrameLoopTest {

	static class Counter extends Actor<Counter> {
		final AtomicInteger created = new AtomicInteger();
		final AtomicInteger acts = new AtomicInteger();
		final AtomicInteger animationUpdates = new AtomicInteger();
		volatile int actsBeforeCreate = -1;

		Counter() {
			super(new OrbitImage(10, 10));
		}

		@Override
		public void onCreate() {
			actsBeforeCreate = acts.get();
			created.incrementAndGet();
		}

		@Override
		public void act() {
			acts.incrementAndGet();
		}

		@Override
		public void onAnimationUpdate() {
			animationUpdates.incrementAndGet();
		}
	}

	@Test
	public void actorsActAndAnimateEachFrameUntilStopped() throws InterruptedException {
		World world = new World(200, 150, "Frames");
		Counter actor = new Counter();
		world.addObject(actor, 50, 50);
		OrbitEngine engine = new OrbitEngine();
		engine.loadWorld(world);
		engine.start();
		Wait.until("several frames ran", () -> actor.acts.get() > 5 && actor.animationUpdates.get() > 5);
		assertEquals(1, actor.created.get());
		assertEquals(0, actor.actsBeforeCreate);
		assertTrue(OrbitEngine.getLoadedWorld() == world);

		engine.stop();
		Thread.sleep(200);
		int acts = actor.acts.get();
		int animationUpdates = actor.animationUpdates.get();
		Thread.sleep(300);
		assertEquals(acts, actor.acts.get());
		assertEquals(animationUpdates, actor.animationUpdates.get());
	}

}
