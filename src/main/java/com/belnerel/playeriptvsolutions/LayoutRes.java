/*
 * Holds layout resource ids as public static int fields that are not final. The lowercase and
 * uppercase letter series are integer literals. The named fields either reference R.layout entries
 * or copy a letter field. Several names point at the same layout, so editing one XML file can
 * change more than one screen or list.
 */
package com.belnerel.playeriptvsolutions;

// Layout resource ids.
public abstract class LayoutRes {
	public static int layouta = 2131558429;
	public static int layoutb = 2131558431;
	public static int layoutc = 2131558433;
	public static int layoutd = 2131558435;
	public static int layoute = 2131558437;
	public static int layoutf = 2131558438;
	public static int layoutg = 2131558439;
	public static int layouth = 2131558441;
	public static int layouti = 2131558443;
	public static int layoutj = 2131558469;
	public static int layoutk = 2131558470;
	public static int layoutl = 2131558471;
	public static int layoutm = 2131558472;
	public static int layoutn = 2131558473;
	public static int layouto = 2131558474;
	public static int layoutp = 2131558476;
	public static int layoutq = 2131558477;
	public static int layoutr = 2131558478;
	public static int layouts = 2131558479;
	public static int layoutt = 2131558481;
	public static int layoutu = 2131558482;
	public static int layoutv = 2131558484;
	public static int layoutw = 2131558496;
	public static int layoutx = 2131558499;
	public static int layouty = 2131558500;
	public static int layoutz = 2131558502;

	/**
	 * The uppercase series carries on the literal ids after the lowercase one.
	 */
	public static int layoutA = 2131558504;
	public static int layoutB = 2131558507;
	public static int layoutC = 2131558509;
	public static int layoutD = 2131558510;
	public static int layoutE = 2131558512;
	public static int layoutF = 2131558514;
	public static int layoutG = 2131558600;
	/**
	 * playerScreen resolves to the live-player activity layout.
	 */
	public static int playerScreen = R.layout.activity_live_new;
	public static int categoryItem = R.layout.item_category_layout_new;
	public static int contentItem = R.layout.item_channel_layout_new;
	public static int cardItem = R.layout.item_movie_series_layout_new_final;
	public static int parentalDialog = R.layout.dialog_player_parental;
	public static int fullscreenPlayerDialog = R.layout.dialog_player_fullscreen;
	/**
	 * activity_home, dialog_account_info and dialog_exit copy layoutb, layoutu and layoutv at
	 * class initialization; reassigning those fields later does not update these aliases.
	 */
	public static int activity_home = layoutb;
	public static int dialog_account_info = layoutu;
	public static int dialog_exit = layoutv;
	/**
	 * Despite its name, playerLayout resolves to the splash layout, not to the live-player layout
	 * held by playerScreen.
	 */
	public static int playerLayout = R.layout.activity_splash_new;
	public static int activityChangePlaylist = R.layout.activity_change_playlist;
	public static int dialogConfirm = R.layout.dialog_playlist_confirm;
	public static int dialogPlaylist = R.layout.dialog_playlist;
	public static int playlistItem = R.layout.item_playlist_card_new;
	public static int seasonItem = R.layout.item_row_season_new;
	public static int episodeItem = R.layout.item_row_episode_new;
	public static int fontSizeItem = R.layout.fontsize_item_layout;
	public static int activity_movie_detail = R.layout.activity_movie_detail;
	public static int activity_series_detail = R.layout.activity_series_detail;
	public static int activity_video_play = R.layout.activity_video_play;
	public static int dialog_track_options = R.layout.dialog_track_options;
	public static int formScreen = R.layout.activity_setting_new;
	public static int settingsItem = R.layout.item_settings_layout_new;
	public static int hideCategoryItem = R.layout.item_hide_category_layout_new;
	/**
	 * radioItem and streamFormatItem share one layout, so changes to that XML affect both lists.
	 */
	public static int radioItem = R.layout.settings_item_category_layout_new;
	public static int streamFormatItem = R.layout.settings_item_category_layout_new;
	/**
	 * sortingItem uses item_category_layout, while categoryItem uses the _new variant; the two
	 * names point at different files.
	 */
	public static int sortingItem = R.layout.item_category_layout;
	public static int activitySetting = R.layout.activity_setting;
	public static int dialogParentControl = R.layout.dialog_parent_control;
	public static int dialogTheme = R.layout.dialog_theme;
	public static int dialogClearCache = R.layout.dialog_clear_cache;
	public static int dialogHideCategory = R.layout.dialog_hide_category;
	public static int dialogLanguage = R.layout.dialog_language;
	public static int dialogLiveSort = R.layout.dialog_live_sort;
	public static int dialogStreamFormat = R.layout.dialog_stream_format;
}
