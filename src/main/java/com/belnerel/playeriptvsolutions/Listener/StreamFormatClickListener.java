/*
 * Callback that receives the clicked position and its StreamFormats item.
 */
package com.belnerel.playeriptvsolutions.Listener;

import com.belnerel.playeriptvsolutions.Models.StreamFormats;

public interface StreamFormatClickListener {
    void onSFItemClick(int position, StreamFormats item);
}
