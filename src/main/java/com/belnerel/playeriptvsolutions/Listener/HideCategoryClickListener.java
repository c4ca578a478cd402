/*
 * Callback that receives the clicked position and its Category item.
 */
package com.belnerel.playeriptvsolutions.Listener;

import com.belnerel.playeriptvsolutions.Models.Category;

public interface HideCategoryClickListener {
    void onItemClick(int position, Category item);
}
