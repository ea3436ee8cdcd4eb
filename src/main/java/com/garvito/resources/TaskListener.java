/*
 * Callback through which a finished task reports itself.
 */
package com.garvito.resources;

public interface TaskListener {
	
	public void onTaskFinish(Task task);
	
}
