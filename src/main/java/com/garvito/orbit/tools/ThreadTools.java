/*
 * Derives thread limits from the processor count, halving it above four: 8 gives 4, 6 gives 3, and
 * 4 stays 4.
 */
package com.garvito.orbit.tools;

public class ThreadTools {

	public static int getSafeMaxThreads() {
		int available = Runtime.getRuntime().availableProcessors();
		
		if(available > 4) {
			available = available / 2;
		}
		
		return available;
	}
	
	public static int getMaxThreads() {
		int available = Runtime.getRuntime().availableProcessors();
		return available;
	}
	
}
