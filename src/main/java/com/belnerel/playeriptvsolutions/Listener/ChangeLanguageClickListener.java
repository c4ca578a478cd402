/*
 * Callback that receives the clicked position and its Language item.
 */
package com.belnerel.playeriptvsolutions.Listener;

import com.belnerel.playeriptvsolutions.Models.Language.Language;

public interface ChangeLanguageClickListener {
    void onCLItemClick(int position, Language item);
}
