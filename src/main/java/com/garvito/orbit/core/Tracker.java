package com.garvito.orbit.core;

/**
 * A tracker holds a reference to a {@link GameObject2D}
 *
 */
class Tracker {
	
	private GameObject2D object;
	private int location;
	
	/**
	 * Holds one GameObject2D, which is set here and only read afterwards.
	 */
	public Tracker(GameObject2D object){
		this.object = object;
	}
	
	public GameObject2D getObject(){
		return object;
	}
}
