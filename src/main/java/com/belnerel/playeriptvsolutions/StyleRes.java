/*
 * Holds style resource ids in reassignable static ints, and homeDialog copies styleA when the
 * class is initialized.
 */
package com.belnerel.playeriptvsolutions;

// Style resource ids.
public abstract class StyleRes  {
	public static int styleA = 2132017503;

	public static int dialogTheme = R.style.PlayerDialogTheme;
	public static int homeDialog = styleA;
	public static int playlistDialogTheme = R.style.PlaylistDialogTheme;
	public static int dialogStyle = R.style.SettingDialogStyle;
}
