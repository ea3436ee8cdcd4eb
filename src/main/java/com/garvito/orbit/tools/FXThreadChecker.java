package com.garvito.orbit.tools;

/**
 * This class has several static methods that can be used to check whether the code is currently being run by the JavaFX_Thread, some JavaFX related libraries are not thread-safe, meaning that they need to be used only by the JavaFX Thread. This class is able to give you information about the current running thread, in comparison to the JavaFX_Thread
 * 
 *
 */
public class FXThreadChecker {

	private static final String FX_THREAD_NAME = "JavaFX Application Thread";
	
	/**
	 * Compares the current thread's name, ignoring case, with the name JavaFX gives its
	 * application thread; any thread with that name passes.
	 */
	public static boolean isFXThread() {
		return Thread.currentThread().getName().equalsIgnoreCase(FX_THREAD_NAME);
	}
	
}
