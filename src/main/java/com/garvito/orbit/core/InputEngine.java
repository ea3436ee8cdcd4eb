/*
 * Tracks which keys are held and passes each press and release to the subscribed listeners, all
 * through static state. The static key handlers do nothing until an InputEngine has been
 * constructed, because they go through the last instance made. Listeners are notified from a copy,
 * so a listener may subscribe or unsubscribe during its callback.
 */
package com.garvito.orbit.core;

import com.garvito.orbit.interfaces.InputListener;
import com.garvito.orbit.tools.ListCloner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class InputEngine {
	
	private static List<InputListener> listeners = new ArrayList<InputListener>();
		
	private static InputEngine engine;

	private static LinkedHashSet<KeyCode> keysDown = new LinkedHashSet<KeyCode>();
	
	public InputEngine() {
		engine = this;
	}
	
	/**
	 * keysDown is updated before listeners are told, so isKeyDown already reports the key as held
	 * inside onKeyPressed. A key that repeats sends more presses, but no duplicate is added.
	 */
	public static void onKeyPressed(KeyEvent event) {
		if(engine != null) {
			if(!keysDown.contains(event.getCode())) {
					keysDown.add(event.getCode());
			}
			engine.notifyKeyPressed(event.getCode());
		}
	}
	
	/**
	 * Listeners are told before the key is removed, so isKeyDown still reports it as held inside
	 * onKeyRelease.
	 */
	public static void onKeyReleased(KeyEvent event) {
		if(engine != null) {
			engine.notifyKeyReleased(event.getCode());
			if(keysDown.contains(event.getCode())) {
					keysDown.remove(event.getCode());
			}
		}
	}

	public static boolean isKeyDown(KeyCode code) {
		return keysDown.contains(code);
	}
	
	public static void subscribe(InputListener listener) {
		if(!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public static void unsubscribe(InputListener listener) {
		if(listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	private void notifyKeyPressed(KeyCode code) {
		List<InputListener> copy = ListCloner.cloneToArrayList(listeners);
		for(InputListener inputListener : copy) {
			inputListener.onKeyPressed(code);
		}
	}
	
	private void notifyKeyReleased(KeyCode code) {
		List<InputListener> copy = ListCloner.cloneToArrayList(listeners);
		for(InputListener inputListener : copy) {
			inputListener.onKeyRelease(code);
		}
	}
	
}
