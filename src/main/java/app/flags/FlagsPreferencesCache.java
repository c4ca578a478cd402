package app.flags;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Abstract with only static members, so it is never instantiated.
 */
public abstract class FlagsPreferencesCache {
    /**
     * Stays null until the first load succeeds. If the load throws, nothing is stored and the next
     * call tries again.
     */
    private static SharedPreferences prefs = null;

    // Loads the flag preferences once and hands the same instance to every caller.
    public static SharedPreferences getPreferences(Context context) throws Exception {
        SharedPreferences result;
        // Locking on the SharedPreferences class makes the null check and the store one atomic
        // step. Concurrent first callers therefore load the file only once.
        synchronized (SharedPreferences.class) {
            if (prefs == null) {
                // Only the first caller's context is used. Every later call returns this instance
                // and ignores its own context.
                prefs = (SharedPreferences) CallableExecutor.execute(new FlagsPreferencesCallable(context));
            }
            result = prefs;
        }
        return result;
    }
}
