/*
 * Checks the engine's frame loop: once started, an added actor gets a single onCreate and then act
 * and onAnimationUpdate again and again, and after stop neither is called. The loop is then
 * restarted, stopped and started at once, and a separate AnimationTimer counts real JavaFX frames
 * to check that the actor still acts about once per frame.
 */
package com.garvito.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvito.orbit.core.OrbitEngine;
import com.garvito.orbit.core.World;
import com.garvito.tests.classes.Probe;

import java.util.concurrent.atomic.AtomicInteger;

import javafx.animation.AnimationTimer;

import org.junit.Test;

public class FrameLoopTest {

	@Test
	public void actorsActAndAnimateEachFrameUntilStopped() throws InterruptedException {
		World world = new World(200, 150, "Frames");
		Probe actor = new Probe();
		world.addObject(actor, 50, 50);
		OrbitEngine engine = new OrbitEngine();
		engine.loadWorld(world);
		engine.start();
		Wait.until("several frames ran", () -> actor.acts.get() > 5 && actor.animationUpdates.get() > 5);
		assertEquals(1, actor.created);
		// Probe stores its act count when onCreate runs, so zero means act never ran before
		// creation.
		assertEquals(0, actor.actsBeforeCreate);
		assertTrue(OrbitEngine.getLoadedWorld() == world);

		engine.stop();
		// The pause lets a frame already under way finish before the counts are taken as settled.
		Thread.sleep(200);
		int acts = actor.acts.get();
		int animationUpdates = actor.animationUpdates.get();
		Thread.sleep(300);
		assertEquals(acts, actor.acts.get());
		assertEquals(animationUpdates, actor.animationUpdates.get());

		// Started again at once after a stop, the loop still runs actors once a frame.
		engine.start();
		Wait.until("the loop runs again", () -> actor.acts.get() > acts + 5);
		engine.stop();
		// If the quick stop and start left two loops running, acts would outrun the counted frames
		// below.
		engine.start();
		AtomicInteger frames = new AtomicInteger();
		AnimationTimer counter = new AnimationTimer() {
			@Override
			public void handle(long now) {
				frames.incrementAndGet();
			}
		};
		Wait.onFxThread(counter::start);
		Thread.sleep(100);
		int framesBefore = frames.get();
		int actsBefore = actor.acts.get();
		Thread.sleep(500);
		// Over the half second, acts may exceed counted frames only by two, a slack for frames
		// that fall at the edges of the window.
		assertTrue(actor.acts.get() - actsBefore <= frames.get() - framesBefore + 2);
	}

}
