package com.nativex.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.kochava.android.tracker.Feature;
import com.nativex.advertiser.AdvertiserSharedData;
import com.nativex.advertiser.AppWasRunV2ResponseData;
import com.nativex.advertiser.SharedPreferenceManager;

import java.util.HashMap;

/**
 * Class for managing Kochava tracking as defined by the AppWasRunV2 response data.
 */
public class KochavaManager {

	private static final int MSG_TRACK = 334543;
	public static final boolean KOCHAVA_ENABLED_IN_SDK = true;
	public static final String GUID = "f4eef032-7c6a-4ab7-b851-78231cf87859";
	
	/** Number of milliseconds in one day.*/
	public static final long DAY_MILLIS = (1 * 24 * 60 * 60 * 1000);
	/** Minimum time between two tracking calls, in milliseconds (currently none). */
	public static final long KOCHAVA_SLEEP_DURATION = 0 * DAY_MILLIS;

	private static KochavaManager instance;

	private Handler handler;
	private boolean enabled = false;
	private String currency;
	private String partnerId;
	private String partnerName;
	private long firstRunTime;
	
	private static KochavaDebugListener listener;
	
	private KochavaManager() {
		// The constructor publishes itself as the singleton, so callers discard the result of new.
		instance = this;
		
	}
	
	/**
	 * Creates the handler used by {@link #startKochava()} on the UI thread of the given activity.
	 * Must be called before {@link #startKochava()} can send a tracking call.
	 */
	public static void createKochavaHandler(Activity activity) {
		activity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if (instance == null) {
					new KochavaManager();					
				}
				// Built inside runOnUiThread, so handleMessage runs on the main thread's looper.
				instance.handler = new KochavaHandler();
			}
			
		});
	}
	
	/**
	 * This methods initializes the data and config for the Kochava partner.
	 * <br><br>
	 * <b>NOTE:</b> YOU MUST CALL THIS METHOD BACK ON THE MAIN THREAD!!
	 * @param appId The application ID associated with the app that was installed
	 * @param awrResponse The response data object parsed from the server
	 * 
	 */
	public static void initialize(int appId, AppWasRunV2ResponseData awrResponse) {
		try {
			if (instance == null) {
				new KochavaManager();
			}
			// isNewDevice is a Boolean, so it is null-checked before unboxing. Null counts as not
			// new.
			if (awrResponse.isNewDevice() != null && awrResponse.isNewDevice()) {
				instance.storeStartDate();
			} else {
				instance.loadStartDate();
			}
			// Must run after the start date is set above, because setEnabled compares firstRunTime
			// against the timeout window.
			instance.setEnabled(awrResponse.getExternalTrackingTimeout());
			instance.partnerId = Integer.toString(appId);
			instance.partnerName = "nativex";
			instance.currency = "USD";
		} catch (Exception e) {
			// Clearing the instance makes isEnabled return false after a failed initialize.
			release();
			fireListener("Failed to initialize");
			Log.e("KochavaManager: Exception caugh while initializing", e);
		}
	}

	/**
	 * Calling this method will enable tracking if {@link #isEnabled()} returned true.
	 * If {@link #isEnabled()} returned false, no tracking call will be made.
	 * <br><br>
	 * <b>NOTE:</b> YOU MUST CALL THIS METHOD BACK ON THE MAIN THREAD!!<br>
	 * <b>ALSO</b> IF {@link #initialize(int, AppWasRunV2ResponseData)} HAS NOT BEEN CALLED NOTHING WILL HAPPEN.
	 */
	public static void startKochava() {
		if (isEnabled()) {
			try {
				// If createKochavaHandler has not run, the handler is null and the exception is
				// only logged.
				instance.handler.sendEmptyMessage(MSG_TRACK);
			} catch (Exception e) {
				Log.e("KochavaManager: Exception caugh while sending the tracking call", e);
			}
		} else {
			fireListener("Disabled");
		}
	}
	
	private HashMap<String, String> createKochavaInputs() {
		HashMap<String,String> inputMap = new HashMap<String,String>(5);
		inputMap.put("partner_id", partnerId);
		inputMap.put("partner_name", partnerName);
		inputMap.put("currency", currency);
		return inputMap;
	}		
	
	private void loadStartDate() {
		if (!SharedPreferenceManager.isInitialized()) {
		    if(AdvertiserSharedData.getContext() == null){
                // A negative value fails the firstRunTime > 0 check in setEnabled, so tracking
                // stays off when there is no context.
                instance.firstRunTime = -4;
                return;
            }
			SharedPreferenceManager.initialize(AdvertiserSharedData.getContext());
		}
		SharedPreferenceManager spManager = new SharedPreferenceManager();
		instance.firstRunTime = spManager.loadKochavaDeviceDate();
	}
	
	private void storeStartDate() {
		if (!SharedPreferenceManager.isInitialized()) {
		    if(AdvertiserSharedData.getContext() == null){
		        // Returns without storing anything. The negative value keeps setEnabled from
		        // enabling tracking.
		        instance.firstRunTime = -3;
		        return;
		    }
			SharedPreferenceManager.initialize(AdvertiserSharedData.getContext());
		}
		instance.firstRunTime = System.currentTimeMillis();
		SharedPreferenceManager spManager = new SharedPreferenceManager();
		spManager.storeKochavaDeviceDate(instance.firstRunTime);
	}
	
	/**
	 * @param timeout number of days after the first run during which tracking is enabled
	 */
	private boolean setEnabled(Long timeout) {

		enabled = false;
		SharedPreferenceManager spManager = new SharedPreferenceManager();
		long lastTrackTime = spManager.loadKochavaLastTrackTime();

		// Check if the sleep time has passed
		if (lastTrackTime > 0 && lastTrackTime + KOCHAVA_SLEEP_DURATION > System.currentTimeMillis()) {
			enabled = false;
		} else {
			// A null, zero or negative timeout, or a negative firstRunTime (the -3/-4 markers),
			// leaves tracking disabled.
			if (firstRunTime > 0 && timeout != null && timeout > 0) {
				// Long times long, so no int overflow. Example: timeout 7 gives 7 * 86,400,000 =
				// 604,800,000 ms after the first run.
				long endTime = firstRunTime + (timeout * DAY_MILLIS);
				if (endTime > System.currentTimeMillis()) {
					enabled = true;
				}
			}
		}
		
		return enabled;
	}

	/**
	 * Returns true iff the sdk is configured to use Kochava tracking.
	 */
	public static boolean isEnabled() {
		return (instance != null) && (instance.enabled);
	}

	public static void release() {
		if (instance != null) {
			instance.handler = null;
		}
		instance = null;
	}

	private static void trackKochava() {

		if (instance != null && AdvertiserSharedData.getContext() != null) {
			// Build the arguments for the Kochava tracking
			HashMap<String, String> kochavaInputs = instance.createKochavaInputs();

			StringBuilder builder = new StringBuilder("KochavaTrackingEnabled: true");
			builder.append("\nPartnerID = ").append(kochavaInputs.get("partner_id"));
			builder.append("; \nPartnerName = ").append(kochavaInputs.get("partner_name"));
			builder.append("; \nCurrency = ").append(kochavaInputs.get("currency"));

			String msg = builder.toString();
			Log.d(msg);
			Feature.enableDebug(true);
			new Feature(AdvertiserSharedData.getContext(), instance.createKochavaInputs());
			SharedPreferenceManager spManager = new SharedPreferenceManager();
			// The sleep check in setEnabled reads this value on the next initialize.
			spManager.storeKochavaLastTrackTime(System.currentTimeMillis());
			fireListener(msg);

		} else {
			fireListener("Failed to send tracking call.");
		}
	}

	private static void fireListener(String msg) {
		if (listener != null) {
			listener.callback(msg);
		}
	}

	@SuppressLint("HandlerLeak")
	private static class KochavaHandler extends Handler {
		public void handleMessage(Message msg) {
			// Any message code other than MSG_TRACK is ignored.
			switch (msg.what) {
			case MSG_TRACK:
				KochavaManager.trackKochava();
				break;
			}
		}
	}
	
	public static void setDebugListener(KochavaDebugListener pListener) {
		listener = pListener;
	}
	
	public interface KochavaDebugListener {
		public void callback(String message);
	}
}
