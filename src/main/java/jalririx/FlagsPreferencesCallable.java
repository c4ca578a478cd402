package jalririx;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class FlagsPreferencesCallable implements Callable<SharedPreferences> {
    final Context context;

    FlagsPreferencesCallable(Context context) {
        this.context = context;
    }

    /**
     * Mode 0 is MODE_PRIVATE, so only this app can read or write the "google_sdk_flags" file.
     */
    @Override
    public final SharedPreferences call() {
        return this.context.getSharedPreferences("google_sdk_flags", 0);
    }
}
