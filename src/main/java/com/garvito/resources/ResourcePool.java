/*
 * Runs queued tasks on their own threads and caps how many run at once. registerTask queues a task
 * and wakes the daemon pool thread that manageResources starts. That thread starts a thread for
 * each task it pops. Each start takes a slot from availableThreads, and each onTaskFinish callback
 * gives one back. stopManaging ends the loop, wakes the waiting thread and interrupts the task
 * threads it tracks.
 */
package com.garvito.resources;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class ResourcePool implements TaskListener {
	private final int TOTAL_AVAILABLE_THREADS;
	private Integer availableThreads;
	// Guards availableThreads; the Integer itself is replaced on every change
	private final Object availableThreadsLock = new Object();
	/**
	 * FIFO queue: add appends and pop takes from the head, both under its own monitor.
	 */
	private Deque<Task> tasks;
	private List<Thread> runningThreads = new ArrayList<Thread>();
	private boolean isRunning = false;
	/**
	 * Also serves as the wait/notify monitor between the pool loop and its callers.
	 */
	private Thread poolThread;
	
	public ResourcePool() {
		this.TOTAL_AVAILABLE_THREADS = getMaxThreads();
		this.availableThreads = TOTAL_AVAILABLE_THREADS;
		this.tasks = new LinkedList<Task>();
	}
	
	/**
	 * Safe to call before manageResources; the task just waits in the queue.
	 */
	public void registerTask(Task task){
		synchronized(tasks){
			this.tasks.add(task);
			tryAndNotifyPoolThread();	
		}
	}
	
	public void manageResources(){
		this.isRunning = true;
		this.poolThread = new Thread(new Runnable() {
			@Override
			public void run() {
				
				while(isRunning){
					if(!tasks.isEmpty()){
						clearNonRunningThreads();
						// The bound is re-read on each pass while runTask lowers it. With 4 free
						// slots, i=0 starts a task (3 left), i=1 starts one (2 left), then i=2
						// ends the loop, and the outer loop comes back for the rest.
						for(int i = 0; i < availableThreads; i++){
							Task task = null;
							synchronized(tasks){
								if(!tasks.isEmpty()){
									task = tasks.pop();
									runTask(task, i);
								}
							}
						}
					}
					else {
						try {
							synchronized(poolThread){
								// Checked again under this monitor, which registerTask and
								// stopManaging hold to call notifyAll, so no wake-up is missed.
								if(isRunning && tasks.isEmpty()) poolThread.wait();
							}
						} catch (InterruptedException e) {e.printStackTrace();}
					}
				}
				
			}
		});
		// As a daemon, it does not keep the JVM alive.
		this.poolThread.setDaemon(true);
		this.poolThread.start();
	}
	
	public void stopManaging(){
		isRunning = false;
		tryAndNotifyPoolThread();
		stopAndClearThreads();
	}
	
	private void runTask(Task task, int i){
		// Registered before start, so the finish callback always has this pool to reach.
		task.registerListener(this);
		Thread thread = new Thread(task);
		thread.start();
		synchronized(runningThreads){
			runningThreads.add(thread);
		}
		synchronized(availableThreadsLock){
			availableThreads--;
		}
	}
	
	@Override
	public void onTaskFinish(Task task) {
		synchronized(availableThreadsLock){
			availableThreads++;
		}
	}
	
	private void stopAndClearThreads(){
		synchronized(runningThreads){
			for(Thread thread : runningThreads){
				thread.interrupt();
			}
			runningThreads.clear();
		}
	}
	
	private void clearNonRunningThreads(){
		synchronized(runningThreads){
			// Iterates over a copy so that removing from runningThreads does not break the
			// iteration.
			List<Thread> threads = new ArrayList<Thread>();
			for(Thread thread : runningThreads){
				threads.add(thread);
			}
			for(Thread thread : threads){
				if(!thread.isAlive()) runningThreads.remove(thread);
			}
		}
	}
	
	private void tryAndNotifyPoolThread(){
		// Does nothing before manageResources has started the thread.
		if(poolThread != null){
			synchronized(poolThread){
				poolThread.notifyAll();
			}
		}
	}
	
	/**
	 * Half the processors, but at least 2: 8 gives 4, and 3 gives 1, which is raised to 2.
	 */
	private int getMaxThreads(){
		int totalThreads = Runtime.getRuntime().availableProcessors();
		int maxThreads = 0;
		if(totalThreads == 0) totalThreads = 1;
		maxThreads = totalThreads/2;
		if(maxThreads <= 1) maxThreads = 2;
		return maxThreads;
	}
}
