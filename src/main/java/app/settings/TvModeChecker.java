/*
 * Reports whether the device's current UI mode type is television, returned as a boxed Boolean
 * that is never null.
 */
package app.settings;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public abstract class TvModeChecker {
    public static Boolean isTelevision(Context context) {
        boolean result;
        if (((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
