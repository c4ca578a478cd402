/*
 * Holds string resource ids as mutable public static int fields. The letter-named fields are
 * integer literals. The home_* fields copy some of them when the class is initialized, and the
 * remaining fields reference R.string entries directly. Reassigning a letter field at runtime does
 * not change its home_* copy.
 */
package com.belnerel.playeriptvsolutions;

// String resource ids.
public abstract class StringRes {
	public static int stringA = 2131951644;
	public static int stringB = 2131951647;
	public static int stringC = 2131951653;
	public static int stringD = 2131951654;
	public static int stringE = 2131951717;
	public static int stringF = 2131951804;
	public static int stringG = 2131951806;
	public static int stringH = 2131951976;
	public static int stringI = 2131951988;
	public static int stringJ = 2131951995;
	public static int stringK = 2131951996;
	public static int stringL = 2131951997;
	public static int stringM = 2131951998;
	public static int stringN = 2131952051;
	public static int stringO = 2131952052;
	public static int stringP = 2131952054;
	public static int stringQ = 2131952056;
	public static int stringR = 2131952062;
	public static int stringS = 2131952069;
	public static int stringT = 2131952070;
	public static int stringU = 2131952080;
	public static int stringV = 2131952084;
	public static int stringW = 2131952087;
	/**
	 * The player labels, including the two sort-direction labels, come straight from R.string.
	 */
	public static int epgError = R.string.player_epg_error;
	public static int sortAscendingLabel = R.string.player_sort_a_z;
	public static int sortDescendingLabel = R.string.player_sort_z_a;
	public static int wrongPassword = R.string.player_wrong_password;
	/**
	 * The home_* fields reuse stringA, B, G, H, I, K, L, M, V and W; stringC–F, stringJ and
	 * stringN–U have no alias in this class.
	 */
	public static int home_account_valid_for = stringA;
	public static int home_status_active = stringB;
	public static int home_lifetime = stringG;
	public static int home_playlist_name = stringH;
	public static int home_status_trial = stringI;
	public static int home_no = stringK;
	public static int home_yes = stringL;
	public static int home_exit_question = stringM;
	public static int home_version = stringV;
	public static int home_welcome = stringW;
	/**
	 * The account, playlist and request messages, along with the playlist_* validation texts that
	 * follow, each map to their own R.string entry.
	 */
	public static int account_not_active = R.string.account_not_active;
	public static int playlist_not_found = R.string.playlist_not_found;
	public static int request_failed = R.string.request_failed;
	public static int accountError = R.string.playlist_account_error;
	public static int cancelLabel = R.string.playlist_cancel_label;
	public static int confirmLabel = R.string.playlist_confirm_label;
	public static int invalidUrl = R.string.playlist_invalid_url;
	public static int nameRequired = R.string.playlist_name_required;
	public static int noChanges = R.string.playlist_no_changes;
	public static int passwordMismatch = R.string.playlist_password_mismatch;
	public static int add_to_favorite = R.string.add_to_favorite;
	public static int remove_favorites = R.string.remove_favorites;
	/**
	 * error_loading and error_loading_data are separate entries, so each can carry different text.
	 */
	public static int error_loading = R.string.error_loading;
	public static int error_loading_data = R.string.error_loading_data;
}
