/*
 * Callback that receives the clicked position and its Content item.
 */
package com.belnerel.playeriptvsolutions.Listener;

import com.belnerel.playeriptvsolutions.Models.Content;

public interface ContentItemClickListener {
    void onContentItemClick(int position, Content item);
}
