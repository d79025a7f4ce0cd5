/*
 * Each static method forwards its tag and message unchanged to the matching Log level, and e also
 * passes the throwable along.
 */
package com.sdk.commplatform.dynamic.java.log;

import android.util.Log;

/**
 * Writes the SDK's log lines through android.util.Log.
 */
public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
