/*
 * Holds one Context for the whole process in a static field. getContext returns null until
 * setContext has run.
 */
package com.nativex.advertiser;

import android.content.Context;

/**
 * Data shared by the advertiser side of the library. The app hands its context in through
 * {@link #setContext(Context)}.
 */
public class AdvertiserSharedData {

	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context pContext) {
		context = pContext;
	}
}
