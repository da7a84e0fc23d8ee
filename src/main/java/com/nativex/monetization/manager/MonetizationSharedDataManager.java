/*
 * Holds one Context for the whole process, apart from AdvertiserSharedData's. ThemeFromAssets
 * opens assets through it, so it must be set before a theme initializes.
 */
package com.nativex.monetization.manager;

import android.content.Context;

/**
 * Data shared by the monetization side of the library. The app hands its context in through
 * {@link #setContext(Context)}.
 */
public class MonetizationSharedDataManager {

	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context pContext) {
		context = pContext;
	}
}
