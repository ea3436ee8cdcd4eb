package com.garvito.tests;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Captures what a piece of work prints to standard error on the calling thread.
 */
public class ErrorOutput {

	public static String of(Runnable work) {
		PrintStream original = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			work.run();
		} finally {
			System.setErr(original);
		}
		return captured.toString();
	}

}
