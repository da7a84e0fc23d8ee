/*
 * Builds DefaultTheme and DefaultThemeSmallScreens with the application as the monetization
 * context. It checks the sizes of images decoded from assets, colours, an animation duration, and
 * that shape drawables mutate into new objects.
 */
package com.nativex.monetization.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;

import com.nativex.monetization.manager.MonetizationSharedDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	@Before
	public void setUp() {
		// This must run before initialize, which opens the asset files through this context.
		MonetizationSharedDataManager.setContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * Intrinsic sizes tell apart the files the two themes load, for example 300x200 against
	 * 200x130 for the dialog background.
	 */
	private static void assertSize(int width, int height, Drawable drawable) {
		assertEquals(width, drawable.getIntrinsicWidth());
		assertEquals(height, drawable.getIntrinsicHeight());
	}

	@Test
	public void defaultThemeHandsOutItsImagesColoursAndAnimation() {
		DefaultTheme theme = new DefaultTheme();
		theme.initialize();

		assertSize(60, 60, theme.getDrawable(ThemeElementTypes.OFFERWALL_TOPBAR_CLOSE_BACKGROUND));
		assertSize(300, 200, theme.getDrawable(ThemeElementTypes.MESSAGE_DIALOG_BACKGROUND));
		assertEquals(Integer.valueOf(0xFF888888), theme.getColor(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_PRICE_TEXT_COLOR));
		assertEquals(1500, theme.getAnimation(ThemeElementTypes.PROGRESS_BAR_ANIMATION).getDuration());
	}

	@Test
	public void smallScreenThemeReplacesItsEightImages() {
		DefaultThemeSmallScreens theme = new DefaultThemeSmallScreens();
		theme.initialize();

		assertSize(200, 130, theme.getDrawable(ThemeElementTypes.MESSAGE_DIALOG_BACKGROUND));
		assertSize(64, 24, theme.getDrawable(ThemeElementTypes.OFFERWALL_TOPBAR_BUTTON_NORMAL_BACKGROUND));
		// The close button has the same 60x60 size in both themes.
		assertSize(60, 60, theme.getDrawable(ThemeElementTypes.OFFERWALL_TOPBAR_CLOSE_BACKGROUND));
	}

	@Test
	public void laterColourWinsAndShapeDrawablesMutateIntoCopies() {
		DefaultTheme theme = new DefaultTheme();
		theme.initialize();

		// setColor replaces any earlier value for a key, so this is the last colour DefaultTheme
		// set for this key.
		assertEquals(Integer.valueOf(0xFF444444), theme.getColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_TEXT_COLOR));
		Drawable banner = theme.getDrawable(ThemeElementTypes.BANNER_BACKGROUND);
		// mutate must return a new CustomShapeDrawable, not the shared instance.
		DefaultTheme.CustomShapeDrawable bannerCopy = (DefaultTheme.CustomShapeDrawable) banner.mutate();
		assertNotSame(banner, bannerCopy);
		// The banner shape has no stroke width (null), while the pressed background below keeps a
		// width of 2.
		assertNull(bannerCopy.strokeWidth);
		Drawable pressed = theme.getDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BACKGROUND_PRESSED);
		DefaultTheme.CustomShapeDrawable pressedCopy = (DefaultTheme.CustomShapeDrawable) pressed.mutate();
		assertNotSame(pressed, pressedCopy);
		assertEquals(Float.valueOf(2f), pressedCopy.strokeWidth);
	}
}
