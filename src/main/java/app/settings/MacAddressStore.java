/*
 * Persists one device address string in the app-private "PREF" preferences file and reads it back,
 * treating an absent or empty value as null.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class MacAddressStore {
    private final SharedPreferences prefs;
    Gson helper = new Gson();

    public MacAddressStore(Context context) {
        this.prefs = context.getSharedPreferences("PREF", 0);
    }

    public void saveMacAddress(String macAddress) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("mac_address", macAddress);
        // apply writes to disk in the background, but the in-memory preferences update at once, so
        // a following read already sees the new value.
        editor.apply();
    }

    public String getMacAddress() {
        try {
            String value = prefs.getString("mac_address", "");
            if (value == null || value.isEmpty()) {
                return null;
            }
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
