/*
 * Tests the world's jobs through one JobsWorld shared by every test: adding actors before and
 * after launch, rendering, moving with edge and collision reports, clicks, key input, removal and
 * the background. The world is loaded once, and its scene is fetched on the JavaFX thread. Clicks
 * and key events are then fired into that scene, where layer 0 holds the background and layer 1 is
 * where actors are drawn and clicked. The tests remove the actors they add, and one test clears
 * the whole world.
 */
package com.garvito.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvito.orbit.core.Actor;
import com.garvito.orbit.core.InputEngine;
import com.garvito.orbit.core.OrbitEngine;
import com.garvito.orbit.core.World;
import com.garvito.orbit.interfaces.InputListener;
import com.garvito.orbit.models.ScreenEdge;
import com.garvito.tests.classes.Probe;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The world jobs as a game drives them, on one world launched through OrbitEngine.
 */
public class WorldJobsTest {

	/**
	 * Loaded once in launch and shared by every test.
	 */
	private static JobsWorld world;
	/**
	 * Added before the world is loaded, to show that queued actors are created at launch.
	 */
	private static Probe early;
	private static Scene scene;

	/**
	 * Lets a test call render from its own thread.
	 */
	static class JobsWorld extends World {
		JobsWorld() {
			super(200, 150, "Jobs");
		}

		void renderFromThisThread() {
			render();
		}
	}

	@BeforeClass
	public static void launch() throws InterruptedException {
		world = new JobsWorld();
		world.setBackgroundColor(Color.TEAL);
		early = new Probe();
		world.addObject(early, 30, 40);
		// Before loading, the added actor is only queued and onCreate has not run.
		assertEquals(0, early.created);
		new OrbitEngine().loadWorld(world);
		Wait.until("the window is up", () -> world.getEngine() != null && !Window.getWindows().isEmpty());
		// The scene is read on the JavaFX thread, which owns the window.
		Wait.onFxThread(() -> scene = ((Stage) Window.getWindows().get(0)).getScene());
	}

	/**
	 * Index 0 is the background layer and index 1 the actor layer.
	 */
	private static Node layer(int index) {
		return ((Pane) scene.getRoot()).getChildren().get(index);
	}

	private static void click(int x, int y) throws InterruptedException {
		// Fires a primary single click straight at the actor layer, with the same point as scene
		// and screen coordinates.
		Wait.onFxThread(() -> Event.fireEvent(layer(1), new MouseEvent(MouseEvent.MOUSE_CLICKED, x, y, x, y,
				MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, true, null)));
	}

	private static void key(KeyCode code, boolean pressed) throws InterruptedException {
		// Key events are fired at the scene itself.
		Wait.onFxThread(() -> Event.fireEvent(scene, new KeyEvent(pressed ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
				"", "", code, false, false, false, false)));
	}

	@Test
	public void addsQueuedActorsAtLaunchAndLaterOnesAtOnce() {
		assertEquals(1, early.created);
		// onCreate saw the position given to addObject, so the location is set before onCreate
		// runs.
		assertEquals("30,40", early.createdAt);
		assertTrue(early.getWorld() == world);
		Probe late = new Probe();
		world.addObject(late, 60, 70);
		// Once the world is up, addObject creates the actor at once, before it returns.
		assertEquals(1, late.created);
		assertEquals("60,70", late.createdAt);
		world.removeObject(late);

		Probe queued = new Probe();
		// A world that was never loaded only queues its actors.
		new World().addObject(queued, 5, 5);
		assertEquals(0, queued.created);
	}

	@Test
	public void aRenderFromAnotherThreadClearsTheLastFrame() throws InterruptedException {
		Probe moving = new Probe();
		world.addObject(moving, 175, 20);
		// Rendered from the test thread; one pass of the JavaFX queue lets the drawing show before
		// the pixel is read.
		world.renderFromThisThread();
		Wait.onFxThread(() -> {});
		// The test expects the Probe's blank image to read black at its position.
		assertEquals(Color.BLACK, pixel(175, 20));
		moving.setLocation(175, 45);
		world.renderFromThisThread();
		Wait.onFxThread(() -> {});
		// After the move, the old spot reads white again, so a render clears the previous frame
		// before drawing.
		assertEquals(Color.WHITE, pixel(175, 20));
		assertEquals(Color.BLACK, pixel(175, 45));
		world.removeObject(moving);
	}

	private static Color pixel(int x, int y) throws InterruptedException {
		Color[] color = new Color[1];
		// Snapshots the actor layer on the JavaFX thread; the array carries the colour out of the
		// lambda.
		Wait.onFxThread(() -> color[0] = layer(1).snapshot(null, null).getPixelReader().getColor(x, y));
		return color[0];
	}

	@Test
	public void movesWithinBoundsReportsEdgesAndCollisions() {
		Probe mover = new Probe();
		Probe other = new Probe();
		world.addObject(mover, 100, 100);
		world.addObject(other, 150, 100);
		// x 5 is accepted with no edge report.
		mover.setLocation(5, 110);
		assertEquals(5, mover.getX());
		assertEquals(110, mover.getY());
		assertTrue(mover.edges.isEmpty());

		// x 0 is refused: the actor stays at 5, and a single LEFT edge is reported.
		mover.setLocation(0, 110);
		assertEquals(5, mover.getX());
		assertEquals(Arrays.asList(ScreenEdge.LEFT), mover.edges);

		// At 145,100 the mover's 10 by 10 image overlaps the other's at 150,100; the hit is
		// reported to the other actor, with Probe as the mask.
		mover.setLocation(145, 100);
		assertEquals(Arrays.asList(Probe.class), other.collisions);
		// Repeated moves onto the same spot add no report, and the mover itself is told nothing.
		mover.setLocation(145, 100);
		mover.setLocation(145, 100);
		assertEquals(1, other.collisions.size());
		assertTrue(mover.collisions.isEmpty());
		world.removeObject(mover);
		world.removeObject(other);
	}

	@Test
	public void clickReachesOnlyTheActorUnderIt() throws InterruptedException {
		Probe target = new Probe();
		world.addObject(target, 100, 60);
		// 102,58 lies on the target at 100,60 and 180,20 misses it; the early actor at 30,40 gets
		// no click.
		click(102, 58);
		assertEquals(1, target.clicks);
		click(180, 20);
		assertEquals(1, target.clicks);
		assertEquals(0, early.clicks);
		world.removeObject(target);
	}

	@Test
	public void keysReachSubscribersAndKeyState() throws InterruptedException {
		List<String> heard = new CopyOnWriteArrayList<String>();
		InputListener listener = new InputListener() {
			@Override
			public void onKeyPressed(KeyCode code) {
				// Records whether the key already reads as down inside the press callback, which
				// shows key state is updated before listeners run.
				heard.add("pressed " + code + " down " + InputEngine.isKeyDown(code));
			}

			@Override
			public void onKeyRelease(KeyCode code) {
				heard.add("released " + code);
			}
		};
		InputEngine.subscribe(listener);
		key(KeyCode.SPACE, true);
		assertTrue(InputEngine.isKeyDown(KeyCode.SPACE));
		key(KeyCode.SPACE, false);
		assertFalse(InputEngine.isKeyDown(KeyCode.SPACE));
		assertEquals(Arrays.asList("pressed SPACE down true", "released SPACE"), heard);
		// Unsubscribes so the listener does not outlive this test.
		InputEngine.unsubscribe(listener);
	}

	@Test
	public void removesClearsAndListsActors() throws InterruptedException {
		Probe first = new Probe();
		Probe second = new Probe();
		world.addObject(first, 20, 130);
		world.addObject(second, 50, 130);
		List<Actor<?>> listed = world.getObjectsInWorld();
		// Actors are listed in the order they were added.
		assertTrue(listed.indexOf(first) >= 0 && listed.indexOf(first) < listed.indexOf(second));

		world.removeObject(first);
		// Removing the same actor twice calls onDelete only once.
		world.removeObject(first);
		assertEquals(1, first.deleted);
		assertFalse(world.getObjectsInWorld().contains(first));

		// Adds and removes 3000 actors on another thread while this one keeps listing, so a
		// listing that fails under concurrent change would throw here.
		Thread changer = new Thread(() -> {
			for(int i = 0; i < 3000; i++) {
				Probe passing = new Probe();
				world.addObject(passing, 100, 20);
				world.removeObject(passing);
			}
		});
		changer.start();
		while(changer.isAlive()) {
			world.getObjectsInWorld();
		}

		// clear removes every actor, the early one too, and calls onDelete on each; the wait
		// allows the clearing to take effect later.
		world.clear();
		Wait.until("the world is empty", () -> world.getObjectsInWorld().isEmpty());
		assertEquals(1, second.deleted);
		assertEquals(1, early.deleted);
	}

	@Test
	public void backgroundColourGivenBeforeLaunchFillsTheBackground() throws InterruptedException {
		// The teal colour given before launch fills a rectangle the size of the world, 200 by 150,
		// once the background layer has one.
		Wait.until("the background is set", () -> !((Pane) layer(0)).getChildren().isEmpty());
		Rectangle background = (Rectangle) ((Pane) layer(0)).getChildren().get(0);
		assertEquals(200, background.getWidth(), 0);
		assertEquals(150, background.getHeight(), 0);
		assertEquals(Color.TEAL, background.getFill());
	}

}
