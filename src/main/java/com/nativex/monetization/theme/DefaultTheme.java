/*
 * Builds the stock look of the monetization screens by registering, for each ThemeElementTypes
 * key, an asset filename, a color, a gradient-filled rounded drawable or the spinner rotation,
 * then handing off to the asset-based parent initialization. initialize fixes the order:
 * filenames, then colors and drawables, then the animation, and only afterwards the parent step.
 * The nested CustomShapeDrawable fills a rounded rectangle with a gradient chosen by a shader id,
 * then strokes its outline. createShape and initAnimations read
 * MonetizationSharedDataManager.getContext(), so that context must be available before initialize
 * runs.
 */
package com.nativex.monetization.theme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.nativex.monetization.manager.MonetizationSharedDataManager;

public class DefaultTheme extends ThemeFromAssets
{
	/**
	 * Shader id compared in the gradient factory switch; any other id, including the -1 the
	 * shorter constructors pass, selects the linear gradient.
	 */
	private static final int SHADER_ID_BANNER = 443;

	/**
	 * Registers every default before calling the parent initialize, so the parent step runs with
	 * all filenames, colors, drawables and the animation of this theme already added; a subclass
	 * that adds entries after calling this method does so once this whole chain has finished.
	 */
	@Override
	public void initialize()
	{
		initFilenames();
		initColors();
		initAnimations();
		super.initialize();
	}

	/**
	 * Maps element keys to asset filenames; several keys share one file, for example the same
	 * dialog background and close image serve the featured, message and video action dialogs.
	 */
	private void initFilenames()
	{
		addFilename(ThemeElementTypes.OFFERWALL_TOPBAR_BUTTON_NORMAL_BACKGROUND, "topbar_button_medium_normal.9.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_TOPBAR_BUTTON_PUSHED_BACKGROUND, "topbar_button_medium_pressed.9.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_TOPBAR_CLOSE_BACKGROUND, "close_button.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_TOPBAR_BACKGROUND, "header_bg_landscape_high.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_BACKGROUND, "dropdown_medium.9.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_SORTINGBAR_BACKGROUND, "sort_bg_landscape_high.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_BOTTOMBAR_SUPPORT_BACKGROUND, "need_help_normal.9.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_BOTTOMBAR_BACKGROUND, "powered_by_BG.png");		
		
		addFilename(ThemeElementTypes.OFFERWALL_PULL_TO_LOAD_MORE_VISIBLE_BACKGROUND, "pull_to_load_more_visible_medium.9.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_PULL_TO_LOAD_MORE_ARROW_BACKGROUND, "arrow-down.png");
		
		addFilename(ThemeElementTypes.FEATURED_DIALOG_BACKGROUND, "cta_dialog_bg.9.png");
		
		addFilename(ThemeElementTypes.FEATURED_DIALOG_CLOSE_BUTTON_BACKGROUND, "cta_close_x2.png");
		
		addFilename(ThemeElementTypes.FEATURED_DIALOG_OFFER_BACKGROUND, "cta_offer_bg_x2.png");
		
		addFilename(ThemeElementTypes.FEATURED_DIALOG_PROCEED_BUTTON_BACKGROUND_NORMAL, "cta_dialog_button.9.png");
		
		addFilename(ThemeElementTypes.FEATURED_DIALOG_PROCEED_BUTTON_BACKGROUND_PRESSED, "cta_dialog_button_down.9.png");
		
		addFilename(ThemeElementTypes.MESSAGE_DIALOG_BACKGROUND, "cta_dialog_bg.9.png");
		
		addFilename(ThemeElementTypes.MESSAGE_DIALOG_CLOSE_BUTTON_BACKGROUND, "cta_close_x2.png");
		
		addFilename(ThemeElementTypes.MESSAGE_DIALOG_BODY_BACKGROUND, "cta_offer_bg.png");
		
		addFilename(ThemeElementTypes.MESSAGE_DIALOG_OK_BUTTON_BACKGROUND_NORMAL, "cta_dialog_button.9.png");
		
		addFilename(ThemeElementTypes.MESSAGE_DIALOG_OK_BUTTON_BACKGROUND_PRESSED, "cta_dialog_button_down.9.png");
		
		addFilename(ThemeElementTypes.PROGRESS_BAR_IMAGE, "spinner_black_76.png");		
			
		addFilename(ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_PROCEED_BUTTON_BACKGROUND, "click_here_btn.png");
		
		addFilename(ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_SEPARATOR, "line.png");
		
		addFilename(ThemeElementTypes.VIDEO_PLAYER_CLOSE_BUTTON_BACKGROUND, "close_button.png");
		
		addFilename(ThemeElementTypes.VIDEO_PLAYER_PROGRESS_BACKGROUND_WATCHED, "progress_bar_progress.9.png");		
		
		addFilename(ThemeElementTypes.VIDEO_PLAYER_PROGRESS_BACKGROUND_EMPTY, "progress_bar_empty.9.png");
		
		addFilename(ThemeElementTypes.VIDEO_PLAYER_PROGRESS_BACKGROUND_BUFFERED, "progress_bar_buffer.9.png");
		
		addFilename(ThemeElementTypes.VIDEO_ACTION_DIALOG_OFFER_BACKGROUND, "cta_offer_bg_x2.png");
		
		addFilename(ThemeElementTypes.VIDEO_ACTION_DIALOG_SCROLLBAR_SELECTED_BACKGROUND, "cta_dot-active@2x.png");
		
		addFilename(ThemeElementTypes.VIDEO_ACTION_DIALOG_SCROLLBAR_EMPTY_BACKGROUND, "cta_dot-inactive@2x.png");
		
		addFilename(ThemeElementTypes.VIDEO_ACTION_DIALOG_CLOSE_BUTTON_BACKGROUND, "cta_close_x2.png");
		
		addFilename(ThemeElementTypes.VIDEO_ACTION_DIALOG_BACKGROUND, "cta_dialog_bg.9.png");
	}

	/**
	 * Sets text and background colors as ARGB ints and builds the gradient drawables; each
	 * drawable built here gets its own shape from createShape, so none of them share a Shape
	 * instance.
	 */
	private void initColors()
	{
		setColor(ThemeElementTypes.OFFERWALL_TOPBAR_BUTTON_NORMAL_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_TOPBAR_BUTTON_PUSHED_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_TOPBAR_TITLE_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_LABEL_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.OFFERWALL_OFFERLIST_BACKGROUND, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_DESCRIPTON_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_TITLE_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_REWARD_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_PRICE_TEXT_COLOR, Color.GRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_BOTTOMBAR_PRIVACY_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_BOTTOMBAR_LOGO_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_CLICKDATE_TEXT_COLOR, Color.GRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_STATUS_TEXT_COLOR, Color.GRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_TITLE_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_REWARD_TEXT_COLOR, 0xFFFF8484);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_DESCRIPTION_TEXT_COLOR, Color.LTGRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_CLICKDATE_TEXT_COLOR, Color.LTGRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_STATUS_TEXT_COLOR, Color.LTGRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_TITLE_TEXT_COLOR, Color.LTGRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_REWARD_TEXT_COLOR, Color.LTGRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_DESCRIPTION_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_CLICKDATE_TEXT_COLOR, Color.GRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_STATUS_TEXT_COLOR, Color.GRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_TITLE_TEXT_COLOR, Color.BLACK);

		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_REWARD_TEXT_COLOR, Color.GRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_DESCRIPTION_TEXT_COLOR, Color.LTGRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_CLICKDATE_TEXT_COLOR, Color.LTGRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_STATUS_TEXT_COLOR, Color.GRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_TITLE_TEXT_COLOR, Color.LTGRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_REWARD_TEXT_COLOR, Color.LTGRAY);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BUTTON_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_BACKGROUND, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_PULL_TO_LOAD_MORE_BELOW_BACKGROUND, Color.HSVToColor(0xff, new float[] { 180f, 0.01f, 0.94f }));
		
		setColor(ThemeElementTypes.OFFERWALL_PULL_TO_LOAD_MORE_TEXT_COLOR, Color.rgb(203, 203, 204));
		
		setColor(ThemeElementTypes.BANNER_OFFER_TITLE_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.BANNER_OFFER_DESCRIPTION_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.FEATURED_DIALOG_TITLE_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.FEATURED_DIALOG_PROCEED_BUTTON_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.FEATURED_DIALOG_OFFER_NAME_TEXT_COLOR, Color.WHITE);
	
		setColor(ThemeElementTypes.FEATURED_DIALOG_OFFER_DESCRIPTION_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.MESSAGE_DIALOG_TITLE_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.MESSAGE_DIALOG_BODY_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.MESSAGE_DIALOG_OK_BUTTON_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_BACKGROUND, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_OFFER_TITLE_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_SHOR_MESSAGE_TEXT_COLOR, Color.BLACK);
		
		setColor(ThemeElementTypes.VIDEO_PLAYER_PROGRESS_DURATION_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.VIDEO_PLAYER_PROGRESS_ELAPSED_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_TITLE_CONGRATULATIONS_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_TITLE_REWARD_TEXT_COLOR, Color.argb(255, 208, 213, 221));		
		
		// An ARGB value of 0 has zero alpha, so this background is fully transparent; the same
		// holds for the scrollbar background and the grid line color below.
		setColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_TITLE_BACKGROUND, 0);
		
		setColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_SCROLLBAR_BACKGROUND, 0);
		
		setColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_OFFER_NAME_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_OFFER_DESCRIPTION_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_BOTTOMBAR_SUPPORT_TEXT_COLOR, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_OFFERLIST_GRIDLINE_COLOR, 0);
		
		setColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_SELECTOR_BACKGROUND, Color.WHITE);
		
		setColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_TEXT_COLOR, Color.DKGRAY);
		
		// Constructor arguments are stroke color, end color, start color and shape; the banner id
		// picks a radial gradient with white at the center fading to light grey, outlined in grey.
		setDrawable(ThemeElementTypes.BANNER_BACKGROUND, new CustomShapeDrawable(Color.GRAY, Color.LTGRAY, Color.WHITE, createShape(), SHADER_ID_BANNER));
		
		// History item backgrounds follow one pattern: a dark grey outline and a vertical gradient
		// from white at the top toward the status color further down.
		setDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_BACKGROUND, new CustomShapeDrawable(Color.DKGRAY, Color.WHITE, Color.WHITE, createShape()));
		
		setDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_BACKGROUND, new CustomShapeDrawable(Color.DKGRAY, Color.rgb(0xff, 0xc9, 0x0e), Color.WHITE, createShape()));
		
		setDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_BACKGROUND, new CustomShapeDrawable(Color.DKGRAY, Color.LTGRAY, Color.WHITE, createShape()));
		
		setDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_BACKGROUND, new CustomShapeDrawable(Color.DKGRAY, Color.GREEN, Color.WHITE, createShape()));
		
		// These three variants pass an explicit stroke width, 1 or 2 pixels, through the private
		// width constructor; the pressed state uses the thicker white outline.
		setDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BACKGROUND_NORMAL, new CustomShapeDrawable(Color.BLACK, Color.GREEN, Color.WHITE, 1f, createShape()));
		
		setDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BACKGROUND_PRESSED, new CustomShapeDrawable(Color.WHITE, Color.rgb(0x9d, 0xff, 0x9d), Color.WHITE, 2f, createShape()));
		
		setDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BACKGROUND_DISABLED, new CustomShapeDrawable(Color.LTGRAY, Color.LTGRAY, Color.WHITE, 1f, createShape()));
		
		setDrawable(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_BACKGROUND, new CustomShapeDrawable(Color.BLACK, Color.LTGRAY, Color.WHITE, createShape()));
	}

	/**
	 * Builds the progress spinner: a full turn about the view's own center (pivot 0.5, 0.5
	 * relative to itself), repeated forever at constant speed, 1500 ms per turn.
	 */
	private void initAnimations()
	{
		// Ending at 359.9 rather than 360 keeps the last frame of one turn from showing the same
		// angle as the first frame of the next.
		RotateAnimation animation = new RotateAnimation(0, 359.9f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		
		animation.setRepeatCount(Animation.INFINITE);
		
		animation.setInterpolator(MonetizationSharedDataManager.getContext(), android.R.anim.linear_interpolator);
		
		animation.setDuration(1500);
		
		setAnimation(ThemeElementTypes.PROGRESS_BAR_ANIMATION, animation);
	}

	/**
	 * Corner radius is 10 dp converted to pixels for the current screen and truncated to an int;
	 * at a density of 2.0 that gives 20 px.
	 */
	private Shape createShape()
	{
		
		int radius = (int)TypedValue.applyDimension(
		        TypedValue.COMPLEX_UNIT_DIP, 10,
		        MonetizationSharedDataManager.getContext().getResources().getDisplayMetrics());
	    // RoundRectShape reads these as x,y radius pairs for the four corners, so each corner gets
	    // an x radius one pixel below its y radius; with radius 20 the pairs are 19,20. The null
	    // inset and inner radii give a solid shape with no hole.
	    float[] radii = {radius - 1, radius, radius - 1, radius, radius - 1, radius, radius - 1, radius};
	    return new RoundRectShape(radii, null, null);
	}
	
	/**
	 * Rounded-rectangle drawable filled through a shader factory and then outlined with its own
	 * stroke paint; as an inner class it calls the enclosing theme's createShape, so it needs a
	 * DefaultTheme instance behind it.
	 */
	public class CustomShapeDrawable extends ShapeDrawable
	{
		/**
		 * Outline color; fillColor1 is the gradient's end (outer) color and fillColor2 its start
		 * (top or center) color.
		 */
		private int stroke;
		private int fillColor1;
		private int fillColor2;
		/**
		 * Shader id checked in resize; SHADER_ID_BANNER selects the radial gradient, anything else
		 * the linear one.
		 */
		private int shader;
		Shape shape;
		/**
		 * Null unless a width constructor ran; mutate uses it to decide which constructor rebuilds
		 * the copy, so a custom width carries over.
		 */
		Float strokeWidth;
		/**
		 * Separate paint for the outline, so the fill paint that carries the shader is not changed
		 * by stroke settings.
		 */
		private final Paint strokePaint;

		
		/**
		 * This constructor is used when calling CustomShapeDrawable.mutate(),
		 * it's not intended to be used by users of CustomShapeDrawable.
		 * */
		@SuppressWarnings("unused")
		private CustomShapeDrawable(int stroke, int fillColor1, int fillColor2, float strokeWidth, Shape shape, int shader)
		{
			this(stroke, fillColor1, fillColor2, createShape(), shader);
			// Replaces the 1 px default set by the delegated constructor; storing the width also
			// makes mutate take the width branch.
			strokePaint.setStrokeWidth(strokeWidth);
			this.strokeWidth = strokeWidth;
		}

		@SuppressWarnings("unused")
		private CustomShapeDrawable(int stroke, int fillColor1, int fillColor2, float strokeWidth, Shape shape)
		{
			// Passing -1 as the shader id falls to the linear gradient branch.
			this(stroke, fillColor1, fillColor2, strokeWidth, shape, -1);
		}

		@Override
		public Drawable mutate() {
			// Each call returns a new drawable with a fresh shape rather than this instance,
			// rebuilt from the stored colors, shader id and any custom stroke width.
			if (strokeWidth != null) {
				
				return new CustomShapeDrawable(stroke, fillColor1, fillColor2, strokeWidth, createShape(), shader);
			}
			return new CustomShapeDrawable(stroke, fillColor1, fillColor2, createShape(), shader);
		}

		public CustomShapeDrawable(int stroke, int fillColor1, int fillColor2, Shape shape)
		{
			// Defaults to shader id -1, the linear gradient, with a 1 px outline.
			this(stroke, fillColor1, fillColor2, shape, -1);
		}

		public CustomShapeDrawable(int stroke, int fillColor1, int fillColor2, Shape shape, final int shader)
		{
			// The shape handed to ShapeDrawable is the one drawn; the constructor also keeps its
			// own reference in the field.
			super(shape);
			this.stroke = stroke;
			this.fillColor1 = fillColor1;
			this.fillColor2 = fillColor2;
			this.shape = shape;
			this.shader = shader;

			strokePaint = new Paint();
			strokePaint.setStyle(Paint.Style.STROKE);
			// 1 px is the default outline; the width constructors replace it afterwards.
			strokePaint.setStrokeWidth(1f);
			strokePaint.setColor(stroke);
			strokePaint.setAntiAlias(true);

			// ShapeDrawable calls resize with the drawable's width and height when it sizes the
			// shape, so the gradient is built to the current bounds.
			setShaderFactory(new ShaderFactory() {

				@Override
				public Shader resize(int width, int height) {
					switch (shader) {

					case SHADER_ID_BANNER:	

						// Centered at the middle with a radius equal to the full width, fading
						// from fillColor2 at the center to fillColor1; for 300 by 100 px the
						// center is 150,50 and the radius 300, and MIRROR reflects the colors past
						// that radius.
						return new RadialGradient(width / 2, height / 2, width, fillColor2, fillColor1, Shader.TileMode.MIRROR);					
						// We don't default to the linerar gradient, so for every case of the switch, make sure to return!

					default:
						// The vertical gradient's length comes from the width, not the height:
						// width 300 gives 200 px, width 100 gives 66 px after integer division.
						// MIRROR reflects it below that point, so at twice that length the color
						// is back to fillColor2.
						int gradientEndY = width * 2 / 3;
						return new LinearGradient(0, 0, 0, gradientEndY, fillColor2, fillColor1, Shader.TileMode.MIRROR);						
					}
				}

			});
		}

		@Override
		protected void onDraw(Shape shape, Canvas canvas, Paint paint)
		{
			// The parent fills the shape with the shader paint first; stroking afterwards keeps
			// the outline on top of the fill.
			super.onDraw(shape, canvas, paint);

			shape.draw(canvas, strokePaint);
		}
	}
}
