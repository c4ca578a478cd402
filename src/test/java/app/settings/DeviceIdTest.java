/*
 * Runs under Robolectric, so Settings.Secure and the store work without a device. The first test
 * stores an id built from one ANDROID_ID, then changes ANDROID_ID and expects a fresh
 * MacAddressStore to return the first value. The second test shows that an empty stored id reads
 * back as null.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.provider.Settings;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The device id as SplashActivity makes and keeps it: built once from ANDROID_ID, then read back.
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void deviceIdIsMadeOnceFromAndroidIdAndReadBack() {
        Application context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        MacAddressStore macStore = new MacAddressStore(context);
        // Before anything is saved, the store reports no id.
        assertNull(macStore.getMacAddress());

        macStore.saveMacAddress(AppConstants.buildDeviceId(context));
        // Changing ANDROID_ID after saving proves that the read comes from storage rather than a
        // rebuild. "0123456789abcdef" gives "01:23:45:67:89:ab", its first twelve hex digits in
        // colon-separated pairs.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "fedcba9876543210");

        assertEquals("01:23:45:67:89:ab", new MacAddressStore(context).getMacAddress());
    }

    @Test
    public void emptyStoredDeviceIdCountsAsNone() {
        MacAddressStore macStore = new MacAddressStore(RuntimeEnvironment.getApplication());
        macStore.saveMacAddress("");
        assertNull(macStore.getMacAddress());
    }
}
