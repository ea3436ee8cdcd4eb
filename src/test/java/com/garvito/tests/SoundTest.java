/*
 * Tests sound playback through OrbitSound and the SoundManager registry, using a short WAV
 * generated at startup and a world created on its own thread so JavaFX is running. A sound played
 * once should leave the registry when it ends, without stop being called, while a repeating one
 * keeps going until stopAllSounds stops it. Closing the window stops every sound and empties the
 * registry. A path with no file prints a SoundNotFoundException and yields a sound whose calls do
 * nothing. The registry is a private static set read by reflection.
 */
package com.garvito.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvito.orbit.core.World;
import com.garvito.orbit.sound.OrbitSound;
import com.garvito.orbit.tools.SoundManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import javafx.application.Platform;
import javafx.scene.media.MediaPlayer;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sounds play through the ALSA null output in stubs/asound.conf, which the build hands to the tests.
 */
public class SoundTest {

	/**
	 * The generated WAV shared by every test.
	 */
	private static File wav;

	/**
	 * Counts stop calls, so a test can tell a stop apart from playback ending on its own.
	 */
	static class CountingSound extends OrbitSound {
		int stops;

		CountingSound(String path) {
			super(path);
		}

		@Override
		public void stop() {
			stops++;
			super.stop();
		}
	}

	@BeforeClass
	public static void launch() throws IOException, InterruptedException {
		// 4000 signed 8-bit samples at 16000 Hz make a quarter second of sound; an amplitude of
		// 100 fits in a byte.
		byte[] samples = new byte[4000];
		for(int i = 0; i < samples.length; i++) {
			samples[i] = (byte) (Math.sin(i / 4.0) * 100);
		}
		wav = File.createTempFile("orbit", ".wav");
		wav.deleteOnExit();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), new AudioFormat(16000, 8, 1, true, false),
				samples.length), AudioFileFormat.Type.WAVE, wav);
		World world = new World(100, 100, "Sound");
		// create runs on a thread of its own, so launch goes on and polls for the window.
		new Thread(world::create).start();
		Wait.until("the window is up", () -> world.getEngine() != null && !Window.getWindows().isEmpty());
		// Keeps the JavaFX runtime alive after the window closes, so the close test does not end
		// it for the tests that follow.
		Platform.setImplicitExit(false);
	}

	@SuppressWarnings("unchecked")
	private static Set<OrbitSound> registered() {
		try {
			Field sounds = SoundManager.class.getDeclaredField("sounds");
			sounds.setAccessible(true);
			// Returns the set itself, so membership checks see the registry as it changes.
			return (Set<OrbitSound>) sounds.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void aSoundPlayedOnceLeavesAtItsEndWhileARepeatedOneGoesOn() throws Exception {
		CountingSound repeated = new CountingSound(wav.getPath());
		repeated.repeat();
		Field field = OrbitSound.class.getDeclaredField("player");
		field.setAccessible(true);
		MediaPlayer player = (MediaPlayer) field.get(repeated);
		AtomicInteger ends = new AtomicInteger();
		Runnable atEnd = player.getOnEndOfMedia();
		// Wraps the player's own end handler instead of replacing it, so the sound's end behaviour
		// still runs and each end is also counted.
		player.setOnEndOfMedia(() -> {
			atEnd.run();
			ends.incrementAndGet();
		});
		CountingSound once = new CountingSound(wav.getPath());
		once.playOnce();
		Wait.until("the sound played once reached its end", () -> !registered().contains(once));
		// Two ends show the repeated sound started again after its first end.
		Wait.until("the repeated sound came to its end twice", () -> ends.get() >= 2);
		SoundManager.stopAllSounds();
		// The once sound left without stop; the repeated one was stopped exactly once, by
		// stopAllSounds.
		assertEquals(0, once.stops);
		assertEquals(1, repeated.stops);
	}

	@Test
	public void closingTheWindowStopsEverySound() throws InterruptedException {
		CountingSound repeated = new CountingSound(wav.getPath());
		repeated.repeat();
		// Fires a close request on the JavaFX thread, the way a user closing the window would.
		Wait.onFxThread(() -> Window.getWindows().get(0).fireEvent(
				new WindowEvent(Window.getWindows().get(0), WindowEvent.WINDOW_CLOSE_REQUEST)));
		assertEquals(1, repeated.stops);
		assertTrue(registered().isEmpty());
	}

	@Test
	public void aMissingFileIsReportedAndItsSoundDoesNothing() {
		OrbitSound[] missing = new OrbitSound[1];
		// The array lets the lambda hand the new sound out, because a local captured by a lambda
		// must be effectively final.
		String errors = ErrorOutput.of(() -> missing[0] = new OrbitSound(wav.getPath() + ".missing"));
		assertTrue(errors.contains("SoundNotFoundException"));
		missing[0].playOnce();
		missing[0].repeat();
		missing[0].stop();
		// None of the calls throws, and the missing sound never joins the registry.
		assertFalse(registered().contains(missing[0]));
	}

}
