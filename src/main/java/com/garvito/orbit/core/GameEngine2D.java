/*
 * Runs the world's frame loop on a JavaFX AnimationTimer, whose handle method runs on the JavaFX
 * application thread. On each pulse it starts a daemon thread for world.animate, then calls
 * world.update and world.render. loadWorld stores the world and calls create on a thread of its
 * own, so pulses may reach the world while create is still running. stop only clears isRunning;
 * the next pulse sees this, stops the timer and interrupts the thread that started it.
 */
package com.garvito.orbit.core;

import javafx.animation.AnimationTimer;

class GameEngine2D {
	
	private final String ANIMATION_THREAD_NAME = "OrbitEngine Animation Thread";
	private final String UPDATE_THREAD_NAME = "OrbitEngine Update Thread";
	private final String RENDER_THREAD_NAME = "OrbitEngine Render Thread";
	
	private World world;

	private boolean isRunning = false;
	private AnimationTimer timer;
	private Thread animationThread;
	private Thread updateThread;
	
    public GameEngine2D() {

    }
    
    public void loadWorld(World world) {
    	GameEngine2D me = this;
    	Thread thread = new Thread(){
    		@Override
    		public void run() {
    			me.world = world;
    			world.create();
    		}
    	};
    	thread.start();
    }

    World getWorld() {
    	return world;
    }
	
    /**
     * A new loop is built only when none is flagged running. After stop, a later call makes a
     * fresh timer, and the older timer ends itself on its next pulse.
     */
    public void start() {
    	if(!isRunning) {
    		gameLoop();
    	}
	}

	public void stop() {
		isRunning = false;
	}

	private void gameLoop() {
		isRunning = true;
		Thread thread = new Thread() {
			@Override
			public void run() {
				Thread me = this;
				timer = new AnimationTimer() {
					@Override
					public void handle(long now) {
						if (isRunning && timer == this) {
							animate();
							update();
							render();
	
						} else {
							// Once stopped, or replaced by a later start, this timer is finished.
							stop();
							me.interrupt();
						}
					}
				};
				timer.start();
			}
		};
		thread.start();
	}

	private void render() {
		if (world != null) {
			world.render();
		}
	}

	private void update() {
		if (world != null) {
			world.update();
		}
	}

	private void animate() {
		if (world != null) {
			// A new thread is started on every pulse without waiting for the previous one, so
			// animate calls from successive frames may overlap.
			animationThread = new Thread() {
				@Override
				public void run() {
					animationThread.setName(ANIMATION_THREAD_NAME);
					world.animate();
				}
			};
			animationThread.setDaemon(true);
			animationThread.start();
		}
	}
}
