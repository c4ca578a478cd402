/*
 * Keeps color resource ids in public static int fields that are not final. The letter-named fields
 * hold integer literals, and most of the others read R.color entries. One field copies a letter
 * field. Because nothing is final, any code can reassign these values at runtime.
 */
package com.belnerel.playeriptvsolutions;

// Color resource ids.
public abstract class ColorRes {
	public static int colorA = 2131099683;
	public static int colorB = 2131099734;
	public static int colorC = 2131099791;
	public static int colorD = 2131099806;
	public static int colorE = 2131100483;
	public static int colorF = 2131100486;
	public static int colorG = 2131100487;
	public static int colorH = 2131100500;
	public static int colorI = 2131100501;
	public static int colorJ = 2131100529;
	public static int colorK = 2131100530;
	/**
	 * Copies colorA's value when the class is initialized; if colorA is reassigned later, this
	 * field keeps the old value.
	 */
	public static int exit_dialog_background = colorA;
	public static int status_bar = R.color.status_bar;
	public static int dialogBackground = R.color.playlist_dialog_background;
	public static int focusedIconTint = R.color.playlist_background_focus_color;
	public static int selectedIconTint = R.color.playlist_background_selected_border_color;
	/**
	 * focusedText and focusedColor point at the same R.color entry, so changing that color affects
	 * both.
	 */
	public static int focusedText = R.color.focus_item_color;
	/**
	 * defaultText and unfocusedColor both resolve to R.color.white.
	 */
	public static int defaultText = R.color.white;
	public static int textDefault = R.color.player_text_default;
	public static int textFocused = R.color.player_text_focused;
	public static int listBackground = R.color.player_list_background;
	public static int listReorderBackground = R.color.player_list_reorder_background;
	public static int rowBackground = R.color.live_side_list_background_color;
	public static int selectedRowBackground = R.color.red_500;
	public static int favouriteActive = R.color.player_favourite_active;
	public static int focusedColor = R.color.focus_item_color;
	public static int unfocusedColor = R.color.white;
	public static int selectedBackground = R.color.pink;
	public static int unselectedBackground = R.color.dark_grey;
}
