/*
 * Runs SplashActivity against a local ProviderServer, and for some tests against MakerServers over
 * TLS, then checks which panel, toast or next activity the screen leads to. setUp fixes the
 * device's ANDROID_ID, installs the test Picasso, resets Glide and starts the provider on a free
 * port. splashBehindTheCheck sets the activation values for this device and provider, builds the
 * splash and applies the activation fields, after which a test calls showAccountStatus or a loader
 * directly. The network work runs off the test thread, so each result is awaited with
 * BehindTheCheck.idleUntil before the asserts read AppConstants, toasts or started intents.
 */
package com.belnerel.playeriptvsolutions.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.Models.Category;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.Models.StoredCategory;
import com.belnerel.playeriptvsolutions.R;
import com.belnerel.playeriptvsolutions.preferences.PreferenceStore;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.settings.AppConstants;
import app.settings.MacAddressStore;
import stubs.MakerServers;
import stubs.ProviderServer;

// The stand-ins run in this JVM with its own TLS, so Robolectric's Conscrypt stays off.
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SplashActivityTest {
    private ProviderServer provider;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID makes buildDeviceId give the same device id in every test. One test
        // overrides it with null.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a17e0c3b2d94f61");
        BehindTheCheck.installPicasso();
        Glide.tearDown(); // the QR is loaded afresh: none from an earlier test's cache
        // Port 0 lets the system choose a free port, and baseUrl() reports the URL that results.
        provider = new ProviderServer().start(0);
    }

    @After
    public void tearDown() {
        provider.stop();
    }

    private SplashActivity splashBehindTheCheck(String password) {
        // The activation values are keyed by this device's id and point at the local provider with
        // the password given. A wrong password therefore reaches the provider, while activation
        // itself still succeeds.
        BehindTheCheck.activationValues(AppConstants.buildDeviceId(app), provider.baseUrl(), provider.username(), password);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BehindTheCheck.activationFields(splash);
        return splash;
    }

    /**
     * The keystore path is relative to the working directory. MakerServers uses a fixed port, so a
     * port that is busy must be waited for.
     */
    private static MakerServers startMaker() throws Exception {
        MakerServers maker = new MakerServers(Path.of("target/stubs/stubs-keystore.p12"), "changeit".toCharArray());
        // Up to 121 binds are attempted (i = 0 to 120), with 120 pauses of 500 ms between them,
        // about 60 s in all, before the last BindException is thrown.
        for (int i = 0; ; i++) {
            try {
                return maker.start(MakerServers.DEFAULT_PORT);
            } catch (BindException busy) { // another run holds port 443 for a while
                if (i == 120) throw busy;
                Thread.sleep(500);
            }
        }
    }

    /**
     * Each element is cast to Category, so the list must hold only categories. The ids come back
     * in list order.
     */
    private static List<Integer> ids(ArrayList<?> categories) {
        List<Integer> ids = new ArrayList<>();
        for (Object c : categories) ids.add(((Category) c).getCategory_id());
        return ids;
    }

    private static List<String> names(ArrayList<Content> streams) {
        List<String> names = new ArrayList<>();
        for (Content c : streams) names.add(c.getName());
        return names;
    }

    @Test
    public void launcherStartIsRefusedByTheActivationAndStays() throws Exception {
        // With no language set, the test sees the screen as it is on a first launch.
        AppConstants.currentLanguage = null; // a first start: nothing from an earlier answer
        MakerServers maker = startMaker();
        try {
            // The splash is built from the real launcher intent, so it takes the full activation
            // path instead of the shortcut used by splashBehindTheCheck.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            BehindTheCheck.idleUntil(() -> ShadowToast.getLatestToast() != null);

            // The toast text is passed as the failure message, so a failed run shows what was
            // actually displayed.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Response error"));
            assertFalse(splash.isFinishing());
            assertNull(shadowOf(splash).peekNextStartedActivity());
            // A refused activation only shows the toast: the splash stays open, nothing is started
            // and the expire panel stays hidden.
            assertEquals(View.GONE, splash.findViewById(IdRes.ll_expire_page).getVisibility());
        } finally {
            maker.stop();
        }
    }

    @Test
    public void withoutADeviceIdTheMacNotFoundPanelShows() {
        // Without an ANDROID_ID there is no device id to build, so the splash shows the not-found
        // panel and stores no MAC address.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(View.VISIBLE, splash.findViewById(IdRes.macAddressNotFoundLayout).getVisibility());
        assertNull(new MacAddressStore(app).getMacAddress());
    }

    @Test
    public void loginLoadsTheThreeListsFromTheProviderAndOpensHome() throws Exception {
        SplashActivity splash = splashBehindTheCheck(provider.password());
        splash.showAccountStatus();
        // The test waits for both the Home intent and finish(), since the two happen at different
        // moments.
        BehindTheCheck.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing());

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The two ids -2 and -1 are placed before the provider's own ids in every list. The series
        // and VOD lists each hold 2 entries, and live holds 4 streams across categories 1 to 3.
        assertEquals(Arrays.asList(-2, -1, 20, 21), ids(AppConstants.seriesCategories));
        assertEquals(2, AppConstants.seriesList.size());
        assertEquals(Arrays.asList(-2, -1, 10, 11), ids(AppConstants.vodCategoryList));
        assertEquals(2, AppConstants.vodStreamList.size());
        assertEquals(Arrays.asList(-2, -1, 1, 2, 3), ids(AppConstants.liveCategoryList));
        assertEquals(4, AppConstants.liveStreamList.size());
        assertTrue(splash.isFinishing());

        // Feeding the captured intent to HomeActivity shows that the loaded playlist name reaches
        // the next screen.
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Playlist: Stub playlist", ((TextView) homeScreen.findViewById(IdRes.home_playlist_name)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsAccountNotActiveAndStays() throws Exception {
        SplashActivity splash = splashBehindTheCheck("wrong");
        splash.showAccountStatus();
        String notActive = app.getString(R.string.account_not_active);
        // The check runs on the string resource, not on literal text, so it holds in any language
        // the resource is translated into.
        BehindTheCheck.idleUntil(() -> ShadowToast.showedToast(notActive));

        assertTrue(ShadowToast.showedToast(notActive));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void trialOverShowsTheTrialEndedPanelWithThisDevicesMacKeyAndQr() throws Exception {
        MakerServers maker = startMaker();
        try {
            SplashActivity splash = splashBehindTheCheck(provider.password());
            // A past expiry date set before showAccountStatus takes the trial-ended branch: the
            // expire panel shows, Continue is hidden and nothing is started.
            splash.expireDateText = "2020-01-31";
            splash.showAccountStatus();

            assertEquals(View.VISIBLE, splash.findViewById(IdRes.ll_expire_page).getVisibility());
            assertEquals(View.VISIBLE, splash.findViewById(IdRes.tv_trial_ended).getVisibility());
            assertEquals(View.GONE, splash.findViewById(IdRes.btn_continue).getVisibility());
            assertEquals(AppConstants.buildDeviceId(app), ((TextView) splash.findViewById(IdRes.tv_your_mac_address)).getText().toString());
            assertEquals(BehindTheCheck.DEVICE_KEY, ((TextView) splash.findViewById(IdRes.tv_device_key)).getText().toString());
            assertNull(shadowOf(splash).peekNextStartedActivity());
            ImageView qr = splash.findViewById(IdRes.ivQRCode);
            // The QR image loads asynchronously from the maker server, so the test waits for a
            // drawable before checking its size and the data the server was last asked to encode.
            BehindTheCheck.idleUntil(() -> qr.getDrawable() != null);
            assertEquals(View.VISIBLE, splash.findViewById(IdRes.layoutQrCode).getVisibility());
            assertTrue(qr.getDrawable().getIntrinsicWidth() > 0);
            assertEquals("https://media-hub.example/", maker.qr().lastData());
        } finally {
            maker.stop();
        }
    }

    @Test
    public void noUploadedPlaylistShowsTheNoticeAndContinueLogsIn() throws Exception {
        SplashActivity splash = splashBehindTheCheck(provider.password());
        // With no playlist of its own, the notice shows and the account waits for Continue instead
        // of opening Home.
        AppConstants.hasOwnPlaylist = false;
        splash.showAccountStatus();
        assertEquals(View.VISIBLE, splash.findViewById(IdRes.tv_not_upload_playlist).getVisibility());
        assertEquals(View.GONE, splash.findViewById(IdRes.tv_trial_ended).getVisibility());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        splash.findViewById(IdRes.btn_continue).performClick();
        BehindTheCheck.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noConnectionOverHttpIsRetriedOverHttpsThenHomeWithTheFailedLogin() throws Exception {
        SplashActivity splash = splashBehindTheCheck(provider.password());
        String https = provider.baseUrl().replaceFirst("http", "https");
        // Stopping the provider makes the http attempt fail, and the https retry fails too. Home
        // is still opened, with playlistInvalid set and portalUrl left on the https form.
        provider.stop();
        splash.showAccountStatus();
        BehindTheCheck.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(https, AppConstants.portalUrl);
        assertTrue(AppConstants.playlistInvalid);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyThisDomainsHiddenCategoriesAreMarked() throws Exception {
        SplashActivity splash = splashBehindTheCheck(provider.password());
        // Two hidden entries are stored, one under this provider's URL and one under another
        // domain.
        new PreferenceStore(app).putString("live_category_data", new Gson().toJson(Arrays.asList(
                new StoredCategory(1, "News", 0, provider.baseUrl()),
                new StoredCategory(2, "Sports", 0, "http://other.example/"))));
        splash.loadLiveCategories(provider.baseUrl(), provider.username(), provider.password(), splash);
        BehindTheCheck.idleUntil(() -> AppConstants.liveStreamList != null);

        List<Boolean> hidden = new ArrayList<>();
        for (Object c : AppConstants.liveCategoryList) hidden.add(((Category) c).isHidden());
        // The flags follow ids -2, -1, 1, 2 and 3. Only News (id 1) is hidden, because Sports (id
        // 2) was stored under the other domain.
        assertEquals(Arrays.asList(false, false, true, false, false), hidden);
    }

    @Test
    public void liveStreamsAreSortedByTheChosenSortAndKeptAsLoaded() throws Exception {
        SplashActivity splash = splashBehindTheCheck(provider.password());
        // "Z-A" is stored before setupLiveSorting reads it, so the loader sorts with that choice.
        new PreferenceStore(app).putString("live_sorting_channel", "Z-A");
        splash.setupLiveSorting(AppConstants.currentLanguage.getWords());
        splash.loadLiveStreams(provider.baseUrl(), provider.username(), provider.password(), splash);
        BehindTheCheck.idleUntil(() -> AppConstants.liveStreamList != null);

        // The working list is sorted Z to A, while defaultLiveStreamList keeps the provider's
        // order. A later choice of the as-loaded order can rebuild from that list.
        assertEquals(Arrays.asList("Stub World", "Stub Sports", "Stub Night", "Stub News"), names(AppConstants.liveStreamList));
        assertEquals(Arrays.asList("Stub News", "Stub World", "Stub Sports", "Stub Night"), names(AppConstants.defaultLiveStreamList));
        assertNotNull(shadowOf(splash).peekNextStartedActivity());
    }
}
