/*
 * Callback that receives the clicked position and a size-type string.
 */
package com.belnerel.playeriptvsolutions.Listener;

public interface FontItemClickListener {
    void onFontItemClick(int position, String sizeType);
}
