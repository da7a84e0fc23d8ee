/*
 * Subclasses fill four per-key maps through the protected setters, and the getters return null for
 * any key never set. Asset images load lazily: addFilename only records the name until initialize
 * walks the recorded names, and after that each new name loads at once. Setting a key again
 * replaces its earlier value, so the last call for a key wins in each map.
 */
package com.nativex.monetization.theme;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.nativex.common.Log;
import com.nativex.monetization.manager.MonetizationSharedDataManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the themes: keeps the colour, drawable and animation of each ThemeElementTypes key. A
 * key registered by file name gets the image decoded from that file in the library's assets, with
 * the context of MonetizationSharedDataManager, when {@link #initialize()} runs, or at once when
 * it is registered after that.
 */
public abstract class ThemeFromAssets
{
	private final Map<ThemeElementTypes, String> filenames = new HashMap<ThemeElementTypes, String>();
	private final Map<ThemeElementTypes, Drawable> drawables = new HashMap<ThemeElementTypes, Drawable>();
	private final Map<ThemeElementTypes, Integer> colors = new HashMap<ThemeElementTypes, Integer>();
	private final Map<ThemeElementTypes, Animation> animations = new HashMap<ThemeElementTypes, Animation>();
	/**
	 * Becomes true only after initialize has loaded every recorded file. A second initialize call
	 * decodes them all again.
	 */
	private boolean initialized = false;

	public void initialize()
	{
		for (Map.Entry<ThemeElementTypes, String> entry : filenames.entrySet()) {
			loadDrawable(entry.getKey(), entry.getValue());
		}
		initialized = true;
	}

	protected void addFilename(ThemeElementTypes element, String filename)
	{
		filenames.put(element, filename);
		if (initialized) {
			loadDrawable(element, filename);
		}
	}

	private void loadDrawable(ThemeElementTypes element, String filename)
	{
		try {
			// A null context throws NullPointerException here. The catch below turns it into a log
			// line and leaves the key's earlier drawable, if any, unchanged.
			InputStream in = MonetizationSharedDataManager.getContext().getAssets().open(filename);
			try {
				drawables.put(element, Drawable.createFromStream(in, filename));
			} finally {
				// The finally block closes the stream whether or not decoding throws. A failure to
				// close also reaches the catch below.
				in.close();
			}
		} catch (Exception e) {
			Log.e("ThemeFromAssets: could not load " + filename, e);
		}
	}

	protected void setColor(ThemeElementTypes element, int color)
	{
		colors.put(element, color);
	}

	protected void setDrawable(ThemeElementTypes element, Drawable drawable)
	{
		// setDrawable and a filename load write to the same map, so whichever runs later for a key
		// decides the image getDrawable returns.
		drawables.put(element, drawable);
	}

	protected void setAnimation(ThemeElementTypes element, Animation animation)
	{
		animations.put(element, animation);
	}

	public Drawable getDrawable(ThemeElementTypes element)
	{
		return drawables.get(element);
	}

	public Integer getColor(ThemeElementTypes element)
	{
		return colors.get(element);
	}

	public Animation getAnimation(ThemeElementTypes element)
	{
		return animations.get(element);
	}
}
