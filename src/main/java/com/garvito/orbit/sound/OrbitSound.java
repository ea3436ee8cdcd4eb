/*
 * Wraps a JavaFX MediaPlayer for a sound file and keeps SoundManager's registry of playing sounds
 * in step: playOnce and repeat register the sound, and stop, or the end of a one-shot play,
 * unregister it.
 */
package com.garvito.orbit.sound;

import com.garvito.orbit.exception.SoundNotFoundException;
import com.garvito.orbit.tools.SoundManager;

import java.io.File;

import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.util.Duration;

public class OrbitSound {
	
	private String path;
	private File soundFile;
	private Media media;
	private MediaPlayer player;
	
	/**
	 * If the media cannot be loaded, the error is printed and player stays null, so playOnce,
	 * repeat and stop do nothing.
	 */
	public OrbitSound(String path) {
		try {
			this.path = path;
			soundFile = new File(path);
			media = new Media(soundFile.toURI().toString());
			player = new MediaPlayer(media);
		}catch(Exception e) {
			try {
				throw new SoundNotFoundException();
			} catch (SoundNotFoundException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	public void playOnce() {
		if(player == null) return;
		SoundManager.register(this);
		player.play();
		final OrbitSound me = this;
		// When the clip ends, the sound leaves the registry, so stopAllSounds skips one-shot
		// sounds that have finished.
		player.setOnEndOfMedia(new Runnable() {
			public void run() {
				SoundManager.unregister(me);
			}
		});
	}
	
	public void repeat() {
		if(player == null) return;
		SoundManager.register(this);
		player.play();
		// Rewinding to zero and playing again at each end loops the sound until stop, which also
		// unregisters it.
		player.setOnEndOfMedia(new Runnable() {
			public void run() {
				player.seek(Duration.ZERO);
				player.play();
			}
		});
	}
	
	public void stop() {
		if(player == null) return;
		player.stop();
		SoundManager.unregister(this);
	}

}
