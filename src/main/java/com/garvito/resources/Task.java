/*
 * Runnable work that accepts a listener to be told when it finishes.
 */
package com.garvito.resources;

public interface Task extends Runnable{

	public void registerListener(TaskListener listener);
	
}
