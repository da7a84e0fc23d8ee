/*
 * Runs each library part in turn inside one Robolectric activity, printing results to standard
 * output instead of asserting them. The parts are a Kochava pass, a redirect resolution, a theme
 * whose images, colour and animation are printed, and an MRAID video request serialized by Gson.
 * Every property has a default except example.userAgent and example.smallScreens, so the test runs
 * with none set.
 */
package com.nativex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.nativex.advertiser.AdvertiserSharedData;
import com.nativex.advertiser.AppWasRunV2ResponseData;
import com.nativex.common.KochavaManager;
import com.nativex.common.OnTaskCompletedListener;
import com.nativex.monetization.business.TrackMRAIDVideoRequestData;
import com.nativex.monetization.communication.HttpRedirectResolver;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.theme.DefaultTheme;
import com.nativex.monetization.theme.DefaultThemeSmallScreens;
import com.nativex.monetization.theme.ThemeElementTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * Plays the app: hands in its context and runs each part on the inputs given as system properties.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdvertiserSharedData.setContext(activity);
		// Both context holders are set first. The theme below opens its asset images through the
		// monetization context.
		MonetizationSharedDataManager.setContext(activity);

		KochavaManager.setDebugListener(new KochavaManager.KochavaDebugListener() {
			@Override
			public void callback(String message) {
				System.out.println("Kochava: " + message);
			}
		});
		// Uses the same create, initialize and start order as KochavaManagerTest. The looper idle
		// afterwards lets posted work send its debug messages.
		KochavaManager.createKochavaHandler(activity);
		String response = System.getProperty("example.response", "{\"IsNewDevice\":true,\"ExternalTrackingTimeout\":7}");
		// parseInt throws NumberFormatException when example.appId is not a whole number.
		KochavaManager.initialize(Integer.parseInt(System.getProperty("example.appId", "1234")),
				new Gson().fromJson(response, AppWasRunV2ResponseData.class));
		KochavaManager.startKochava();
		shadowOf(Looper.getMainLooper()).idle();

		// example.userAgent has no default, so null is passed when it is unset.
		// HttpRedirectResolverTest shows that requests still go out in that case.
		new HttpRedirectResolver(System.getProperty("example.userAgent"), new OnTaskCompletedListener() {
			@Override
			public void onTaskCompleted(String url) {
				System.out.println("Redirects end at: " + url);
			}
		}).execute(Uri.parse(System.getProperty("example.url", "http://localhost:8080/"))).get(30, TimeUnit.SECONDS);
		// The get above waits at most 30 seconds for the background work and throws
		// TimeoutException after that. The listener prints only once this idle runs the main
		// looper.
		shadowOf(Looper.getMainLooper()).idle();

		// Boolean.getBoolean is true only when the property equals "true", ignoring case, so an
		// unset property picks DefaultTheme.
		DefaultTheme theme = Boolean.getBoolean("example.smallScreens") ? new DefaultThemeSmallScreens() : new DefaultTheme();
		theme.initialize();
		for (ThemeElementTypes key : new ThemeElementTypes[] { ThemeElementTypes.MESSAGE_DIALOG_BACKGROUND,
				ThemeElementTypes.OFFERWALL_TOPBAR_CLOSE_BACKGROUND }) {
			Drawable image = theme.getDrawable(key);
			// getDrawable gives null for a key whose image failed to load, and that null would
			// throw NullPointerException here.
			System.out.println(key + ": " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
		}
		System.out.println("OFFERWALL_SORTINGBAR_DROPDOWN_TEXT_COLOR: "
				+ Integer.toHexString(theme.getColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_TEXT_COLOR)));
		System.out.println("PROGRESS_BAR_ANIMATION: " + theme.getAnimation(ThemeElementTypes.PROGRESS_BAR_ANIMATION).getDuration() + " ms");

		TrackMRAIDVideoRequestData request = new TrackMRAIDVideoRequestData();
		request.setSessionId(System.getProperty("example.sessionId", "session-1"));
		request.setOfferId(System.getProperty("example.offerId", "offer-1"));
		for (String video : System.getProperty("example.videos", "http://videos/a.mp4=0.5").split(",")) {
			// Splitting at the last '=' lets the URL itself contain '='. An entry with no '='
			// gives -1, and the substring call throws.
			int split = video.lastIndexOf('=');
			request.setVideoProgress(video.substring(0, split), Float.parseFloat(video.substring(split + 1)));
		}
		System.out.println("MRAID video request: " + new Gson().toJson(request));
	}
}
