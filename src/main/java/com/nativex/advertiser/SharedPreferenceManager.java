/*
 * Reads and writes two long values, a device date and a last-track time, in one private
 * preferences file. All instances share a single static SharedPreferences reference, so one
 * initialize call serves every later new SharedPreferenceManager().
 */
package com.nativex.advertiser;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the advertiser's values in the app's SharedPreferences. {@link #initialize(Context)}
 * must run before an instance is used; a value never stored loads as 0.
 */
public class SharedPreferenceManager {

	private static final String PREFERENCES_NAME = "com.nativex.advertiser";
	private static final String KOCHAVA_DEVICE_DATE = "KochavaDeviceDate";
	private static final String KOCHAVA_LAST_TRACK_TIME = "KochavaLastTrackTime";

	/**
	 * Static, so it is null until initialize runs; any load or store before that throws
	 * NullPointerException.
	 */
	private static SharedPreferences preferences;

	public static void initialize(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static boolean isInitialized() {
		return preferences != null;
	}

	public long loadKochavaDeviceDate() {
		return preferences.getLong(KOCHAVA_DEVICE_DATE, 0);
	}

	public void storeKochavaDeviceDate(long date) {
		// apply updates the in-memory preferences at once and writes to disk asynchronously, so a
		// load right after a store already sees the new value.
		preferences.edit().putLong(KOCHAVA_DEVICE_DATE, date).apply();
	}

	public long loadKochavaLastTrackTime() {
		return preferences.getLong(KOCHAVA_LAST_TRACK_TIME, 0);
	}

	public void storeKochavaLastTrackTime(long time) {
		preferences.edit().putLong(KOCHAVA_LAST_TRACK_TIME, time).apply();
	}
}
