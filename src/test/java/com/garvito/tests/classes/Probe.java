/*
 * Counts or records each engine callback in fields that the test thread reads while the engine
 * calls them from other threads, which is why every field is volatile, atomic or a copy-on-write
 * list.
 */
package com.garvito.tests.classes;

import com.garvito.orbit.core.Actor;
import com.garvito.orbit.core.GameObject2D;
import com.garvito.orbit.core.World;
import com.garvito.orbit.imaging.OrbitImage;
import com.garvito.orbit.models.ScreenEdge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A 10x10 actor that records what the engine tells it.
 */
public class Probe extends Actor<Probe> {

	public volatile int created, deleted, clicks;
	public volatile String createdAt;
	/**
	 * Starting at -1 separates an onCreate that never ran from one that ran with no acts before
	 * it.
	 */
	public volatile int actsBeforeCreate = -1;
	public final AtomicInteger acts = new AtomicInteger();
	public final AtomicInteger animationUpdates = new AtomicInteger();
	public final List<ScreenEdge> edges = new CopyOnWriteArrayList<ScreenEdge>();
	public final List<Class<?>> collisions = new CopyOnWriteArrayList<Class<?>>();

	public Probe() {
		super(new OrbitImage(10, 10));
	}

	@Override
	public void onCreate() {
		// Captures the position and act count as they stand at creation.
		createdAt = getX() + "," + getY();
		actsBeforeCreate = acts.get();
		created++;
	}

	@Override
	public void act() {
		acts.incrementAndGet();
	}

	@Override
	public void onAnimationUpdate() {
		animationUpdates.incrementAndGet();
	}

	@Override
	public void onDelete() {
		deleted++;
	}

	@Override
	public void onClick() {
		clicks++;
	}

	@Override
	public void onTouchingEdge(World world, ScreenEdge edge) {
		edges.add(edge);
	}

	@Override
	public void onCollision(GameObject2D object, World world, Class<?> mask) {
		// Only the mask class is kept, not the object that made the hit.
		collisions.add(mask);
	}

}
