/*
 * A one-method callback; HttpRedirectResolverTest shows it receiving a resolved URL or null.
 */
package com.nativex.common;

/**
 * Callback for the result of an asynchronous task.
 */
public interface OnTaskCompletedListener {
	void onTaskCompleted(String result);
}
