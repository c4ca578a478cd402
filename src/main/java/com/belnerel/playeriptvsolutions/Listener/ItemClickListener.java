package com.belnerel.playeriptvsolutions.Listener;

public interface ItemClickListener {
    /**
     * items is a boxed Boolean, so implementations should allow for null.
     */
    void onItemClick(int position, Boolean  items);
}
