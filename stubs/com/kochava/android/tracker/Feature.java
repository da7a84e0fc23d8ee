/*
 * A plain stand-in for the Kochava tracker, an outside ad-attribution service that no registry
 * serves. It does no tracking and no networking: it only logs what it was given.
 */
package com.kochava.android.tracker;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Feature {

	private static final String TAG = "KochavaFeature";

	private static boolean debug;

	public static void enableDebug(boolean enable) {
		debug = enable;
	}

	public Feature(Context context, HashMap<String, String> inputs) {
		Log.i(TAG, "tracking call for " + context.getPackageName() + ": " + inputs + (debug ? " (debug)" : ""));
	}
}
