package com.belnerel.playeriptvsolutions.Listener;

public interface ItemClickListener {
    /**
     * isSelected is a boxed Boolean, so implementations should allow for null.
     */
    void onItemClick(int position, Boolean  isSelected);
}
