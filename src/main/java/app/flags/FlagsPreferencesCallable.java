package app.flags;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class FlagsPreferencesCallable implements Callable<SharedPreferences> {
    final Context context;

    FlagsPreferencesCallable(Context context) {
        this.context = context;
    }

    /**
     * MODE_PRIVATE means only this app can read or write the "google_sdk_flags" file.
     */
    @Override
    public final SharedPreferences call() {
        return this.context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
    }
}
