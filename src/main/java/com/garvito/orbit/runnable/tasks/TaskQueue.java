/*
 * Queues deferred tasks and runs them in insertion order, removing each one after it runs; a task
 * already queued is not added twice.
 */
package com.garvito.orbit.runnable.tasks;

import com.garvito.orbit.interfaces.RunnableTask;
import com.garvito.orbit.tools.ListCloner;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {

	private List<RunnableTask> tasks = new ArrayList<RunnableTask>();
	
	public void add(RunnableTask task) {
		if(!tasks.contains(task)) {
			tasks.add(task);
		}
	}
	public void remove(RunnableTask task) {
		if(tasks.contains(task)) {
			tasks.remove(task);
		}
	}
	
	public void runAllTasks() {
		// Looping over a copy lets tasks change the queue while it runs; tasks added meanwhile
		// wait for the next call.
		List<RunnableTask> copy = ListCloner.cloneToArrayList(tasks);
		for(RunnableTask runnableTask : copy) {
			runnableTask.run();
			tasks.remove(runnableTask);
		}
	}
	
	public void clearTasks() {
		tasks.clear();
	}
	
}
