/*
 * Counts live objects per actor class, keyed by the runtime class of each object's actor, and
 * notifies subscribed listeners once the last object of a class is removed. Counts stay right only
 * when each add is matched by one remove for the same object.
 */
package com.garvito.orbit.objects.tracking;

import com.garvito.orbit.core.GameObject2D;
import com.garvito.orbit.interfaces.ObjectClassCountListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ObjectClassCounter{

	private final int ONE = 1;
	private Map<Class, ClassCount> countedClasses = new HashMap<Class, ClassCount>();
	private Set<ObjectClassCountListener> listeners = new HashSet<ObjectClassCountListener>();
	
	public void add(GameObject2D object) {
		Class cls = object.getActor().getClass();
		
		if(countedClasses.containsKey(cls)) {
			ClassCount count = countedClasses.get(cls);
			count.add();
		}else {
			// A class seen for the first time starts at one, so no entry in the map ever holds
			// zero.
			countedClasses.put(cls, new ClassCount(ONE));
		}
	}
	
	public void remove(GameObject2D object) {
		Class cls = object.getActor().getClass();
		
		if(countedClasses.containsKey(cls)) {
			ClassCount count = countedClasses.get(cls);
			count.subtract();
			// At zero the entry is dropped, so size counts only classes still present, and
			// listeners hear of it once.
			if(count.isEmpty()) {
				countedClasses.remove(cls);
				notifyListeners(object);
			}
		}
	}
	
	public int getCount(GameObject2D object) {
		int numberOfClasses = 0;
		Class cls = object.getActor().getClass();
		
		// A class never added, or already emptied, reads as zero.
		if(countedClasses.containsKey(cls)) {
			ClassCount count = countedClasses.get(cls);
			numberOfClasses = count.getCount();
		}
		
		return numberOfClasses;
	}
	
	public void subscribe(ObjectClassCountListener listener) {
		if(!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void unsubscribe(ObjectClassCountListener listener) {
		if(listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
	
	private void notifyListeners(GameObject2D object) {
		for(ObjectClassCountListener objectClassCountListener : listeners) {
			objectClassCountListener.onClassCompletelyRemovedFromWorld(object);
		}
	}
	
	/**
	 * Clearing notifies no listeners.
	 */
	public void clear() {
		countedClasses.clear();
		countedClasses = new HashMap<Class, ClassCount>();
	}
	
	public int size() {
		return countedClasses.size();
	}
}
