/*
 * A sample task that runs its body and then reports completion to its registered listener, if one
 * was set.
 */
package com.garvito.resources;

class SomeTask implements Task, Runnable{

	private TaskListener listener;

	public SomeTask() {}

	@Override
	public void registerListener(TaskListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		
		//Some task code goes here
		
		notifyFinish();
	}
	
	private void notifyFinish(){
		if(listener != null) listener.onTaskFinish(this);
	}
	
}
