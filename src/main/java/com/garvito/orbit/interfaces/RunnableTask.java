package com.garvito.orbit.interfaces;

/**
 * RunnableTask interface runs a set of instructions inside a world outside the
 * acts of the program.
 */

public interface RunnableTask
{

	/**
	 * A separate type from Runnable; it takes nothing and returns nothing.
	 */
	public void run();

}
