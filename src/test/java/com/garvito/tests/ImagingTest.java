/*
 * Tests images, the rotated-image cache and frame animation against one world that is loaded and
 * started once for the whole class. A loaded file reports its size, and two OrbitImages of one
 * path share a single underlying image, while a path with no file falls back to the bundled
 * default. The rotation test reaches the renderer's private rotation engine by reflection and
 * watches its count as rotated actors of one class come and go. The animation test steps two
 * animations by hand, one playing once and one looping, and records the image each actor shows
 * after every frame.
 */
package com.garvito.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garvito.orbit.animation.ImageAnimation;
import com.garvito.orbit.core.Actor;
import com.garvito.orbit.core.GameObject2D;
import com.garvito.orbit.core.OrbitEngine;
import com.garvito.orbit.core.World;
import com.garvito.orbit.imaging.ImageRotationEngine;
import com.garvito.orbit.imaging.OrbitImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Images, rotation and animation, on one world launched and started through OrbitEngine.
 */
public class ImagingTest {

	/**
	 * Set once in launch and shared by every test.
	 */
	private static World world;

	/**
	 * A 40 by 20 red actor that counts its onAnimationFinish calls.
	 */
	static class Spinner extends Actor<Spinner> {
		int finishes;

		Spinner() {
			super(new OrbitImage(40, 20, java.awt.Color.RED));
		}

		@Override
		public void onAnimationFinish(ImageAnimation<Spinner> animation) {
			finishes++;
		}
	}

	@BeforeClass
	public static void launch() throws InterruptedException {
		world = new World(200, 150, "Imaging");
		OrbitEngine engine = new OrbitEngine();
		engine.loadWorld(world);
		engine.start();
		// The tests take a non-null getEngine as the sign that the window is up.
		Wait.until("the window is up", () -> world.getEngine() != null);
	}

	@Test
	public void loadsFilesFallsBackToTheDefaultAndSharesCachedImages() throws IOException {
		File file = File.createTempFile("orbit", ".png");
		file.deleteOnExit();
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB), "png", file);
		OrbitImage image = new OrbitImage(file.getPath());
		assertEquals(40, image.getWidth(), 0);
		assertEquals(20, image.getHeight(), 0);
		// The second load of the same path yields the very same image object.
		assertSame(image.getImage(), new OrbitImage(file.getPath()).getImage());

		OrbitImage missing = new OrbitImage(file.getPath() + ".missing");
		// The fallback reports the default resource's path and a width of 25.
		assertEquals("/com/garvito/orbit/resources/Orbit-O.png", missing.getPath());
		assertEquals(25, missing.getWidth(), 0);
	}

	@Test
	public void rotatedActorsShareOneCacheForTheirClassUntilTheLastLeaves() throws Exception {
		Object renderer = world.getEngine();
		Field field = renderer.getClass().getDeclaredField("rotationEngine");
		field.setAccessible(true);
		ImageRotationEngine rotations = (ImageRotationEngine) field.get(renderer);
		Spinner first = new Spinner();
		Spinner second = new Spinner();
		// A rotation set through the GameObject2D wrapper lands on the wrapped actor.
		new GameObject2D(first).setRotation(90);
		assertEquals(90, first.getRotation());
		// -90 wraps as ((-90 % 360) + 360) % 360 = 270.
		second.setRotation(-90);
		assertEquals(270, second.getRotation());
		world.addObject(first, 60, 75);
		world.addObject(second, 140, 75);
		// Two rotated actors of the same class bring the count to 1, not 2.
		Wait.until("the rotated actors are drawn", () -> rotations.getCount() == 1);

		world.removeObject(first);
		// One pass of the JavaFX queue lets any removal work posted there run before the count is
		// read.
		Wait.onFxThread(() -> {});
		// With one Spinner still in the world, the class's entry stays.
		assertEquals(1, rotations.getCount());
		world.removeObject(second);
		// Removing the last Spinner drops the class's entry.
		Wait.until("the class's rotated images are dropped", () -> rotations.getCount() == 0);
	}

	@Test
	public void animationsShowEachFrameInTurnAndFinishEachCycle() {
		OrbitImage a = new OrbitImage(10, 10);
		OrbitImage b = new OrbitImage(10, 10);
		Spinner once = new Spinner();
		Spinner looping = new Spinner();
		// A duration of 2 shows each image on two consecutive onFrame calls, as the a, a, b, b
		// runs below show.
		ImageAnimation<Spinner> onceAnimation = new ImageAnimation<Spinner>(once, 2, false, a, b);
		ImageAnimation<Spinner> loopingAnimation = new ImageAnimation<Spinner>(looping, 2, true, a, b);
		onceAnimation.activate();
		loopingAnimation.activate();
		List<OrbitImage> onceShown = new ArrayList<OrbitImage>();
		List<OrbitImage> loopingShown = new ArrayList<OrbitImage>();
		for(int frame = 0; frame < 7; frame++) {
			onceAnimation.onFrame();
			loopingAnimation.onFrame();
			onceShown.add(once.getImage());
			loopingShown.add(looping.getImage());
		}
		// Over seven frames the once animation shows a, a, b, b and then holds b with one finish,
		// while the looping one starts over at a and finishes twice.
		assertEquals(List.of(a, a, b, b, b, b, b), onceShown);
		assertEquals(1, once.finishes);
		assertEquals(List.of(a, a, b, b, a, a, b), loopingShown);
		assertEquals(2, looping.finishes);
	}

}
