/*
 * Holds drawable resource ids as public static int fields that any code can reassign. The
 * letter-named fields are integer literals, and most of the others reference R.drawable entries.
 * default_logo copies one letter field, and several names share a single drawable.
 */
package com.belnerel.playeriptvsolutions;

// Drawable resource ids.
public abstract class DrawableRes {
	public static int drawableA = 2131230839;
	public static int drawableB = 2131230881;
	public static int drawableC = 2131230970;
	public static int drawableD = 2131230971;
	public static int drawableE = 2131231062;
	public static int drawableF = 2131231066;
	public static int drawableG = 2131231087;
	public static int drawableH = 2131231089;
	public static int drawableI = 2131231124;
	public static int drawableJ = 2131231126;
	public static int drawableK = 2131231275;
	public static int drawableL = 2131231276;
	public static int drawableM = 2131231281;
	public static int drawableN = 2131231287;
	public static int drawableO = 2131231297;
	public static int drawableP = 2131231311;
	public static int drawableQ = 2131231335;
	public static int drawableR = 2131231462;
	public static int drawableS = 2131231463;
	public static int drawableT = 2131231464;
	public static int drawableU = 2131231483;
	public static int drawableV = 2131231491;
	public static int drawableW = 2131231493;
	public static int drawableX = 2131231494;
	public static int categoryBackground = R.drawable.transperant_layout;
	public static int selectedCategoryBackground = R.drawable.curve_layout;
	public static int roundedTopBackground = R.drawable.bottom_right_corner_layout;
	public static int roundedBottomBackground = R.drawable.top_right_corner_layout;
	public static int squareBackground = R.drawable.rectangle_layout;
	/**
	 * placeholderIcon and channelPlaceholder both resolve to logo2, so replacing that drawable
	 * changes both placeholders.
	 */
	public static int placeholderIcon = R.drawable.logo2;
	public static int channelPlaceholder = R.drawable.logo2;
	public static int placeholderImage = R.drawable.default_bg;
	/**
	 * pausedIcon maps to the play drawable and playingIcon to the pause drawable; exchanging them
	 * would invert what a toggle shows in each state.
	 */
	public static int pausedIcon = R.drawable.player_ic_play;
	public static int playingIcon = R.drawable.player_ic_pause;
	public static int liveTabIcon = R.drawable.player_ic_tab_live;
	public static int moviesTabIcon = R.drawable.player_ic_tab_movies;
	public static int seriesTabIcon = R.drawable.player_ic_tab_series;
	public static int favouriteBackground = R.drawable.player_favourite_bg;
	public static int favouriteActiveBackground = R.drawable.player_favourite_active_bg;
	/**
	 * Takes drawableA's value at class initialization, so a later reassignment of drawableA does
	 * not carry over.
	 */
	public static int default_logo = drawableA;
	/**
	 * Checked and unchecked radio drawables form a pair, and callers pick one of the two by state.
	 */
	public static int radioChecked = R.drawable.radio_button_checked;
	public static int radioUnchecked = R.drawable.radio_button_unchecked;
	public static int placeholder = R.drawable.placeholder;
	public static int ic_person_fill = R.drawable.ic_person_fill;
	public static int favorite = R.drawable.favorite;
	public static int favorite_on = R.drawable.favorite_on;
	public static int bg_default = R.drawable.bg_default;
	/**
	 * The five ic_resize_* fields each name one resize-mode icon (fit, zoom, fill, fixed height,
	 * fixed width).
	 */
	public static int ic_resize_fit = R.drawable.ic_resize_fit;
	public static int ic_resize_zoom = R.drawable.ic_resize_zoom;
	public static int ic_resize_fill = R.drawable.ic_resize_fill;
	public static int ic_resize_fixed_height = R.drawable.ic_resize_fixed_height;
	public static int ic_resize_fixed_width = R.drawable.ic_resize_fixed_width;
	public static int defaultBackground = R.drawable.default_theme;
}
