/*
 * Reads and writes a MAC address string in the private "PREF" preference file under the key
 * Params.TXT_MAC_ADDRESS. The getter returns null for a missing value, a stored empty string or
 * any exception.
 */
package com.belnerel.playeriptvsolutions.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceHelper {

    private final SharedPreferences settings;
    Gson gson = new Gson();

    public PreferenceHelper(Context context) {
        // Every instance shares the file named "PREF".
        settings = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    public void setSharedPreferenceMacAddress(String macaddress) {
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putString(Params.TXT_MAC_ADDRESS, macaddress);
        // apply() saves to disk in the background, and a later read sees the new value right away.
        prefsEditor.apply();
    }

    public String getSharedPreferenceMacAddress() {
        try {
            String macAddress = settings.getString(Params.TXT_MAC_ADDRESS, "");
            if (macAddress == null || macAddress.isEmpty()) {
                return null;
            } else {
                return macAddress;
            }
        } catch (Exception ex) {
            return null;
        }

    }
}
