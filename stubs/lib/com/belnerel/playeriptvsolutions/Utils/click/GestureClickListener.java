// Stand-in for the outside click library's single/double click listener (imported by the first commit as
// a5.GestureClickListener), which no registry serves; its callback is the app's own DoubleClickListener.
// Not the library's code.
package com.belnerel.playeriptvsolutions.Utils.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A click listener that tells a single click from a double click: a second click within
 * DOUBLE_CLICK_MS reports onDoubleClick, otherwise onSingleClick follows once that time has passed.
 */
public class GestureClickListener implements View.OnClickListener {
    private static final long DOUBLE_CLICK_MS = 300;
    private final DoubleClickListener callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingSingle;

    public GestureClickListener(DoubleClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        if (pendingSingle != null) {
            handler.removeCallbacks(pendingSingle);
            pendingSingle = null;
            callback.onDoubleClick(view);
            return;
        }
        pendingSingle = () -> {
            pendingSingle = null;
            callback.onSingleClick(view);
        };
        handler.postDelayed(pendingSingle, DOUBLE_CLICK_MS);
    }
}
