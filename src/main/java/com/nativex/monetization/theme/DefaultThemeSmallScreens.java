/*
 * Variant of the default theme that runs the full default setup first and then registers
 * small-size asset filenames for the dialog backgrounds and several offer-wall controls, under the
 * same element keys the parent already filled. Colors, drawables and the spinner animation come
 * unchanged from the parent.
 */
package com.nativex.monetization.theme;

public class DefaultThemeSmallScreens extends DefaultTheme
{

	@Override
	public void initialize()
	{	
		// Runs the whole parent chain first, so the calls below name keys the parent has already
		// registered.
		super.initialize();
		
		addFilename(ThemeElementTypes.MESSAGE_DIALOG_BACKGROUND, "cta_dialog_bg_small.9.png");
		
		addFilename(ThemeElementTypes.FEATURED_DIALOG_BACKGROUND, "cta_dialog_bg_small.9.png");
		
		addFilename(ThemeElementTypes.VIDEO_ACTION_DIALOG_BACKGROUND, "cta_dialog_bg_small.9.png");
		
		// Offerwall
		addFilename(ThemeElementTypes.OFFERWALL_TOPBAR_BUTTON_NORMAL_BACKGROUND, "topbar_button_small_normal.9.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_TOPBAR_BUTTON_PUSHED_BACKGROUND, "topbar_button_small_pressed.9.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_BACKGROUND, "dropdown_small.9.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_PULL_TO_LOAD_MORE_VISIBLE_BACKGROUND, "pull_to_load_more_visible_small.9.png");	
		
		addFilename(ThemeElementTypes.OFFERWALL_BOTTOMBAR_SUPPORT_BACKGROUND, "need_help_small.9.png");
	}

}
