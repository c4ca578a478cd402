package com.belnerel.playeriptvsolutions.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.belnerel.playeriptvsolutions.IdRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import app.settings.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;
    private String mac;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a17e0c3b2d94f61");
        BehindTheCheck.installPicasso();
        mac = AppConstants.buildDeviceId(app);
        BehindTheCheck.activationValues(mac, "http://127.0.0.1:9/", "stubuser", "stubpass");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void buttonsOpenTheirScreensWithTheirExtras() {
        String[] types = {"live_tv", "movie", "series"};
        int[] playerButtons = {IdRes.home_live_tv, IdRes.home_movies, IdRes.home_series};
        for (int i = 0; i < playerButtons.length; i++) {
            Intent intent = click(playerButtons[i]);
            assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra(AppConstants.categoryTypeKey));
        }
        assertEquals(ChangePlaylistActivity.class.getName(), click(IdRes.home_change_playlist).getComponent().getClassName());
        assertEquals(SettingActivityNew.class.getName(), click(IdRes.home_settings).getComponent().getClassName());
        home.findViewById(IdRes.home_banner).performClick();
        assertEquals(View.GONE, home.findViewById(IdRes.home_banner).getVisibility());
        assertFalse(home.isFinishing());
        assertEquals(SplashActivity.class.getName(), click(IdRes.home_reload).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void accountDialogShowsThisDevicesMacKeyAndExpiryDate() {
        home.findViewById(IdRes.home_account_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        assertEquals(mac, text(dialog, IdRes.account_mac_value));
        assertEquals(BehindTheCheck.DEVICE_KEY, text(dialog, IdRes.account_device_key_value));
        assertEquals("Active", text(dialog, IdRes.account_status_value));
        assertEquals("2099-12-31", text(dialog, IdRes.account_expiry_value));
    }

    @Test
    public void expiryLineShowsTheActivatedDateAndTheTrialsSevenDays() {
        TextView expiry = home.findViewById(IdRes.home_expiry);
        assertEquals("Valid until 2099-12-31", expiry.getText().toString());
        AppConstants.pageIndex = 0; // a trial, as the splash sets it from is_trial
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone(0, "UTC") { // each zone lookup takes 2 ms, as on a busy device
            @Override
            public int getOffset(long date) {
                LockSupport.parkNanos(2_000_000);
                return 0;
            }
        });
        home.updateExpiry(AppConstants.currentLanguage.getWords());
        TimeZone.setDefault(zone);
        assertEquals("Valid for 7 days", expiry.getText().toString());
    }

    @Test
    public void clockGoesOnAfterItsTimerEnds() {
        TextView clock = home.findViewById(IdRes.home_clock);
        ShadowLooper.idleMainLooper(10_000, TimeUnit.SECONDS); // the timer's whole length
        clock.setText("");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(clock.getText().toString().isEmpty());
    }

    @Test
    public void clockStopsWhenHomeIsReloadedAndDestroyed() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView clock = controller.get().findViewById(IdRes.home_clock);
        controller.get().findViewById(IdRes.home_reload).performClick();
        controller.pause().stop().destroy();
        clock.setText("");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("", clock.getText().toString());
    }

    @Test
    public void exitDialogsNoKeepsTheAppOpen() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Leave the app?", text(dialog, IdRes.exit_question));

        dialog.findViewById(IdRes.exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
