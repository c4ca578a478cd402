package com.belnerel.playeriptvsolutions.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceHelper {

    private final SharedPreferences settings;
    Gson gson = new Gson();

    public PreferenceHelper(Context context) {
        // Mode 0 is MODE_PRIVATE. Every instance shares the file named "PREF".
        settings = context.getSharedPreferences("PREF", 0);
    }

    public void setSharedPreferenceMacAddress(String macaddress) {
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putString(Params.TXT_MAC_ADDRESS, macaddress);
        // apply() writes asynchronously. A read straight after still sees the new value in memory.
        prefsEditor.apply();
    }

    public String getSharedPreferenceMacAddress() {
        try {
            String imeiNumber = settings.getString(Params.TXT_MAC_ADDRESS, "");
            // A missing or empty stored value is reported as null, so callers test for null rather
            // than "".
            if (imeiNumber == null || imeiNumber.isEmpty()) {
                return null;
            } else {
                return imeiNumber;
            }
        } catch (Exception ex) {
            // A stored value of the wrong type makes getString throw. That case is also reported
            // as null.
            return null;
        }

    }
}
