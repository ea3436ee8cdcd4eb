/*
 * Holds a static, insertion-ordered set of playing sounds so they can all be stopped at once.
 */
package com.garvito.orbit.tools;

import com.garvito.orbit.sound.OrbitSound;

import java.util.LinkedHashSet;
import java.util.Set;

public class SoundManager {
	
	private static Set<OrbitSound> sounds = new LinkedHashSet<OrbitSound>();
	
	private SoundManager(){
	
	}
	
	public static void stopAllSounds() {
		// Stopping a sound unregisters it, so the loop walks a copy rather than the set it is
		// changing.
		Set<OrbitSound> copy = ListCloner.cloneToLinkedHashSet(sounds);
		for(OrbitSound sound : copy) {
			sound.stop();
		}
	}
	
	public static void clearSounds() {
		sounds.clear();
	}
	
	public static void register(OrbitSound sound) {
		sounds.add(sound);
	}
	
	public static void unregister(OrbitSound sound) {
		sounds.remove(sound);
	}
}
