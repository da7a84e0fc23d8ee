/*
 * Forwards debug and error messages to android.util.Log, always under the NativeX tag.
 */
package com.nativex.common;

/**
 * The library's logger: writes through android.util.Log under one tag.
 */
public class Log {

	private static final String TAG = "NativeX";

	public static void d(String msg) {
		android.util.Log.d(TAG, msg);
	}

	public static void e(String msg, Exception e) {
		android.util.Log.e(TAG, msg, e);
	}
}
