/*
 * Callback contract separating a single tap from a double tap on a View.
 */
package com.belnerel.playeriptvsolutions.Utils.click;

import android.view.View;

public interface DoubleClickListener {
    void onSingleClick(View v);

    void onDoubleClick(View v);
}
