/*
 * Drives KochavaManager through handler creation, initialize and start, using server responses
 * parsed by Gson. Each test checks the last message sent to the debug listener, the log written by
 * Feature and the dates stored in SharedPreferences.
 */
package com.nativex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.nativex.advertiser.AdvertiserSharedData;
import com.nativex.advertiser.AppWasRunV2ResponseData;
import com.nativex.advertiser.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KochavaManagerTest {

	/**
	 * Filled by the debug listener. run clears it first, so the last entry belongs to the current
	 * pass.
	 */
	private final List<String> messages = new ArrayList<String>();
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdvertiserSharedData.setContext(activity);
		SharedPreferenceManager.initialize(activity);
		// Clears any enabled instance left by an earlier test, because KochavaManager keeps its
		// state in static members.
		KochavaManager.release();
		KochavaManager.setDebugListener(new KochavaManager.KochavaDebugListener() {
			@Override
			public void callback(String message) {
				messages.add(message);
			}
		});
	}

	/**
	 * Runs one full pass with partner id 42. It then idles the main looper so that work posted
	 * there, and the debug messages it sends, finish before the last message is read.
	 */
	private String run(String responseJson) {
		messages.clear();
		KochavaManager.createKochavaHandler(activity);
		KochavaManager.initialize(42, new Gson().fromJson(responseJson, AppWasRunV2ResponseData.class));
		KochavaManager.startKochava();
		shadowOf(Looper.getMainLooper()).idle();
		// Throws IndexOutOfBoundsException if the pass sent no message at all.
		return messages.get(messages.size() - 1);
	}

	@Test
	public void newDeviceIsTrackedAndRemembered() {
		String message = run("{\"IsNewDevice\":true,\"ExternalTrackingTimeout\":7}");

		assertTrue(message, message.startsWith("KochavaTrackingEnabled: true"));
		assertTrue(message, message.contains("PartnerID = 42"));
		// The first log under the KochavaFeature tag, which holds the inputs the manager passed to
		// Feature.
		String featureLog = ShadowLog.getLogsForTag("KochavaFeature").get(0).msg;
		assertTrue(featureLog, featureLog.contains("partner_id=42"));
		assertTrue(featureLog, featureLog.contains("partner_name=nativex"));
		assertTrue(featureLog, featureLog.contains("currency=USD"));
		SharedPreferenceManager preferences = new SharedPreferenceManager();
		// Both values must be above zero, because a value that was never stored loads as 0.
		assertTrue(preferences.loadKochavaDeviceDate() > 0);
		assertTrue(preferences.loadKochavaLastTrackTime() > 0);
	}

	@Test
	public void knownDeviceIsTrackedOnlyWithinTheTimeoutFromItsStoredStart() {
		// A known device with no stored start date is disabled.
		assertEquals("Disabled", run("{\"IsNewDevice\":false,\"ExternalTrackingTimeout\":7}"));

		// The stored start is two days back. A 7-day timeout covers it, so tracking is enabled
		// even though IsNewDevice is absent (null). A 1-day timeout has passed, so tracking is
		// disabled.
		new SharedPreferenceManager().storeKochavaDeviceDate(System.currentTimeMillis() - 2 * KochavaManager.DAY_MILLIS);
		assertTrue(run("{\"ExternalTrackingTimeout\":7}").startsWith("KochavaTrackingEnabled: true"));
		assertEquals("Disabled", run("{\"IsNewDevice\":false,\"ExternalTrackingTimeout\":1}"));
	}

	@Test
	public void missingOrZeroTimeoutDisablesAndFailedInitializeClearsTheInstance() {
		// A missing (null) timeout and a timeout of 0 both disable tracking, even for a new
		// device.
		assertEquals("Disabled", run("{\"IsNewDevice\":true}"));
		assertEquals("Disabled", run("{\"IsNewDevice\":true,\"ExternalTrackingTimeout\":0}"));

		// initialize alone, without a handler or a start call, is enough to make isEnabled true;
		// release turns it back to false.
		KochavaManager.initialize(42, new Gson().fromJson("{\"IsNewDevice\":true,\"ExternalTrackingTimeout\":7}", AppWasRunV2ResponseData.class));
		assertTrue(KochavaManager.isEnabled());
		KochavaManager.release();
		assertFalse(KochavaManager.isEnabled());

		// A null response makes initialize report failure through the listener and leaves nothing
		// enabled.
		KochavaManager.initialize(42, null);
		assertEquals("Failed to initialize", messages.get(messages.size() - 1));
		assertFalse(KochavaManager.isEnabled());
	}
}
