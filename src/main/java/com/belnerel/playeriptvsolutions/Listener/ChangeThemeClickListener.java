/*
 * Callback that receives the clicked position and its Themes item.
 */
package com.belnerel.playeriptvsolutions.Listener;

import com.belnerel.playeriptvsolutions.Models.Themes;

public interface ChangeThemeClickListener {
    void onCTItemClick(int position, Themes item);
}
