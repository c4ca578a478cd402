package com.belnerel.playeriptvsolutions.Activities;

import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.PlayListData;
import com.belnerel.playeriptvsolutions.Models.Themes;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.settings.AppConstants;

/**
 * The start behind the activation (licence) check, which the stand-in always refuses: the shared
 * values SplashActivity.fetchPlaylistInformation sets from an accepted answer, with the playlist at
 * the provider stand-in. Tests then call the code's own next step.
 */
final class BehindTheCheck {
    /**
     * Ends up both in AppConstants.username and in splash.deviceKey.
     */
    static final String DEVICE_KEY = "DK-7731";
    /**
     * Each key fills one text the screens show. A key dropped here leaves that text null.
     */
    static final String WORDS = "{\"live_tv\":\"Live TV\",\"movies\":\"Movies\",\"series\":\"Series\","
            + "\"account_info\":\"Account\",\"change_m3u\":\"Playlists\",\"settings\":\"Settings\",\"reload\":\"Reload\","
            + "\"exit\":\"Exit\",\"welcome\":\"Welcome home\",\"playlist_name\":\"Playlist\",\"account_valid_for\":\"Valid for\","
            + "\"acount_valid_until\":\"Valid until\",\"lifetime\":\"Lifetime\",\"mac_address\":\"MAC\",\"device_key\":\"Key\","
            + "\"account_status\":\"Status\",\"expire_date\":\"Expires\",\"user_account\":\"User account\",\"ok\":\"OK\","
            + "\"trial\":\"Trial\",\"active\":\"Active\",\"exit_app\":\"Leave the app?\",\"yes\":\"Yes\",\"no\":\"No\","
            + "\"not_upload_playlist\":\"No playlist yet\",\"trial_ended\":\"Trial ended\",\"sorry\":\"Sorry\","
            + "\"your_mac_address\":\"Your MAC\",\"your_device_key\":\"Your key\",\"continue\":\"Continue\","
            + "\"string_default\":\"Default\",\"sort_a_z\":\"A-Z\",\"sort_z_a\":\"Z-A\"}";

    /**
     * The provider picasso-2.8.aar's manifest declares (a device's merged manifest has it; Robolectric
     * installs none): Picasso.get() needs it.
     */
    static void installPicasso() {
        // The authority must equal the one the manifest declares for this application id, or
        // Picasso.get() has no context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.belnerel.playeriptvsolutions.com.squareup.picasso");
    }

    static Language english() {
        // WORDS is spliced in as raw JSON, so it must stay a valid object.
        return new Gson().fromJson("{\"code\":\"en\",\"name\":\"English\",\"words\":" + WORDS + "}", Language.class);
    }

    /** An own playlist at baseUrl, account activated until 2099-12-31, this device's MAC. */
    static void activationValues(String mac, String baseUrl, String user, String password) {
        Language english = english();
        AppConstants.currentLanguage = english;
        // The lists hold the very objects set as current, so identity checks between list and
        // current value hold.
        AppConstants.languageList = new ArrayList<>(Arrays.asList(english));
        // The image is served from baseUrl too, so theme loads reach the same server.
        Themes theme = new Gson().fromJson("{\"name\":\"Blue\",\"url\":\"" + baseUrl + "theme.png\"}", Themes.class);
        AppConstants.currentTheme = theme;
        AppConstants.themeList = new ArrayList<>(Arrays.asList(theme));
        // The url repeats baseUrl, user and password, so both the full url and the split fields
        // reach the same server.
        PlayListData playlist = new PlayListData("7", baseUrl + "get.php?username=" + user + "&password=" + password
                + "&type=m3u_plus&output=ts", "Stub playlist", baseUrl, user, password, "ts");
        // Marked chosen so playlist lists show it selected.
        playlist.setSelected(true);
        AppConstants.playlistList = new ArrayList<>(Arrays.asList(playlist));
        AppConstants.currentPlaylist = playlist;
        AppConstants.portalUrl = baseUrl;
        AppConstants.providerUsername = user;
        AppConstants.providerPassword = password;
        AppConstants.extension = "ts";
        // The MAC goes out as the user agent.
        AppConstants.userAgent = mac;
        AppConstants.username = DEVICE_KEY;
        AppConstants.expiryDate = "2099-12-31";
        AppConstants.pageIndex = 1;
        AppConstants.accountStatus = AppConstants.statusActivated;
        AppConstants.hasOwnPlaylist = true;
        // These are static and can still hold lists from an earlier run. Nulling them makes
        // screens load from baseUrl again.
        AppConstants.liveCategoryList = null;
        AppConstants.liveStreamList = null;
        AppConstants.defaultLiveStreamList = null;
    }

    /** The same answer as the splash screen keeps it in its own fields. */
    static void activationFields(SplashActivity splash) {
        // Copies AppConstants, so call it after activationValues or the splash screen gets older
        // values.
        splash.domain = AppConstants.portalUrl;
        splash.username = AppConstants.providerUsername;
        splash.password = AppConstants.providerPassword;
        splash.extension = AppConstants.extension;
        splash.expireDateText = AppConstants.expiryDate;
        splash.deviceKey = AppConstants.username;
        splash.trialType = AppConstants.pageIndex;
        splash.hasOwnPlaylist = AppConstants.hasOwnPlaylist;
    }

    /**
     * Runs the main looper, its clock moving on for delayed steps, until the condition holds (network
     * answers come on other threads), 15 s at most.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks, then idles the main looper 100 ms of its clock so delayed posts fire, then
        // sleeps 20 ms real time for network threads.
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            // The 15 s deadline is real time, independent of how far the looper clock has moved.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition never held");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // A final idle runs whatever the last answer posted before the condition turned true.
        ShadowLooper.idleMainLooper();
    }
}
