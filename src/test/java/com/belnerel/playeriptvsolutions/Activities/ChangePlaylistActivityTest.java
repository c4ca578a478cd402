package com.belnerel.playeriptvsolutions.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppConstants;

import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.StringRes;
import com.belnerel.playeriptvsolutions.Models.PlayListData;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.MakerServers;
import stubs.PortalServer;
import stubs.ProviderServer;

/** Change playlist behind the activation check: playlists stored as Splash stores them, stand-ins for portal and provider. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JVM's TLS on both ends, as the stand-in uses
public class ChangePlaylistActivityTest {
    private static MakerServers maker;
    private static int macs;
    private ProviderServer provider;
    private String mac;
    private ActivityController<ChangePlaylistActivity> controller;
    private PlayListData first;
    private PlayListData second;

    @BeforeClass
    public static void startMaker() throws Exception {
        // Port 443 is fixed by the app's URLs; another test run on this machine may hold it for a while.
        for (int i = 0; ; i++) {
            try {
                maker = new MakerServers(MakerServers.DEFAULT_KEYSTORE, "changeit".toCharArray()).start(MakerServers.DEFAULT_PORT);
                return;
            } catch (BindException e) {
                if (i >= 120) throw e;
                Thread.sleep(1000);
            }
        }
    }

    @AfterClass
    public static void stopMaker() {
        if (maker != null) maker.stop();
    }

    @Before
    public void behindTheCheck() throws Exception {
        provider = new ProviderServer().start(0);
        mac = String.format("02:00:00:00:00:%02x", ++macs);
        BehindTheCheck.activationValues(mac, provider.baseUrl(), provider.username(), provider.password());
        BehindTheCheck.installPicasso();
        Glide.tearDown(); // each test loads the QR afresh: none from an earlier test's cache
        AppConstants.playlistInvalid = false;
        first = new PlayListData(seed("First", "http://first.example/get.php"), "http://first.example/get.php", "First",
                "http://127.0.0.1:1/", "nobody", "nothing", "ts");
        second = new PlayListData(seed("Second", provider.baseUrl() + "get.php"), provider.baseUrl() + "get.php", "Second",
                provider.baseUrl(), provider.username(), provider.password(), "ts");
        first.setSelected(true);
        AppConstants.playlistList = new ArrayList<>(List.of(first, second));
        AppConstants.currentPlaylist = first;
    }

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        provider.stop();
    }

    @Test
    public void showsStoredPlaylistsTheCurrentOneMarked() {
        AppConstants.playlistInvalid = true;
        ChangePlaylistActivity activity = open();
        RecyclerView list = activity.findViewById(IdRes.playlistRecycler);
        assertEquals(2, list.getChildCount());
        assertEquals("First", name(list, 0).getText().toString());
        assertEquals("Second", name(list, 1).getText().toString());
        assertTrue(list.getChildAt(0).findViewById(IdRes.rowLayout).isSelected());
        assertFalse(list.getChildAt(1).findViewById(IdRes.rowLayout).isSelected());
        assertEquals(mac, ((TextView) activity.findViewById(IdRes.codeText)).getText().toString());
        assertEquals(BehindTheCheck.DEVICE_KEY, ((TextView) activity.findViewById(IdRes.infoText)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.addLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.errorText).getVisibility());
    }

    @Test
    public void theCurrentRowReusedForAnotherPlaylistIsNoLongerSelected() {
        RecyclerView list = open().findViewById(IdRes.playlistRecycler);
        RecyclerView.ViewHolder current = list.getChildViewHolder(list.getChildAt(0));
        list.getAdapter().bindViewHolder(current, 1); // as the list does with a recycled row
        assertFalse(current.itemView.findViewById(IdRes.rowLayout).isSelected());
    }

    @Test
    public void onTvTheStatusTextAndQrBlockShowTheQrFromTheStandInHiddenWhenBothServicesFail() throws Exception {
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        maker.serveQr(false); // the fallback (chart.googleapis.com) has no stand-in: the hosts file points it at 127.0.0.1
        try {
            ChangePlaylistActivity activity = open();
            assertEquals(View.VISIBLE, activity.findViewById(IdRes.statusText).getVisibility());
            assertEquals(View.GONE, activity.findViewById(IdRes.addLayout).getVisibility());
            assertEquals(View.VISIBLE, row(activity, 0).findViewById(IdRes.checkIcon).getVisibility());
            assertEquals(View.GONE, row(activity, 0).findViewById(IdRes.optionsLayout).getVisibility());
            BehindTheCheck.idleUntil(() -> activity.findViewById(IdRes.qrImage).getVisibility() == View.GONE);
            assertEquals(View.GONE, activity.findViewById(IdRes.qrImage).getVisibility());
        } finally {
            maker.serveQr(true);
        }
        controller.pause().stop().destroy();

        ImageView qr = open().findViewById(IdRes.qrImage);
        BehindTheCheck.idleUntil(() -> qr.getDrawable() != null);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertTrue(qr.getDrawable().getIntrinsicWidth() > 0);
        assertEquals("https://portal.example/mylist", maker.qr().lastData());
    }

    @Test
    public void selectingAnotherPlaylistLogsInLoadsItAndOpensHomeOnce() throws Exception {
        ChangePlaylistActivity activity = open();
        row(activity, 1).findViewById(IdRes.playlistName).performClick();
        BehindTheCheck.idleUntil(() -> AppConstants.liveStreamList != null && shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Playlist: Second", ((TextView) homeScreen.findViewById(IdRes.home_playlist_name)).getText().toString());
        assertTrue(provider.requestedPaths().contains("/player_api.php?username=stubuser&password=stubpass"));
        assertTrue(provider.requestedPaths().contains("/player_api.php?username=stubuser&password=stubpass&action=get_live_streams"));
        assertEquals(second, AppConstants.currentPlaylist);
        assertEquals(provider.baseUrl(), AppConstants.portalUrl);
        assertEquals("stubuser", AppConstants.providerUsername);
        assertEquals("stubpass", AppConstants.providerPassword);
        assertFalse(AppConstants.playlistInvalid);
        assertEquals(4, AppConstants.liveStreamList.size());
        assertEquals(second.getId(), ((PlayListData) activity.storage.getObject("selected_playlist_data", PlayListData.class)).getId());
    }

    @Test
    public void aRejectedAccountFreesTheScreenAndIsNotStoredAsTheChoice() throws Exception {
        AppConstants.playlistList.add(new PlayListData("99", provider.baseUrl() + "get.php", "Rejected",
                provider.baseUrl(), provider.username(), "wrong", "ts"));
        ChangePlaylistActivity activity = open();
        row(activity, 2).findViewById(IdRes.playlistName).performClick();
        BehindTheCheck.idleUntil(() -> activity.getString(StringRes.accountError).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(IdRes.loadingLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(IdRes.overlayView).getVisibility());
        assertNull(activity.storage.getObject("selected_playlist_data", PlayListData.class));
    }

    @Test
    public void addChecksRunInOrderNameUrlPasswordsChange() {
        ChangePlaylistActivity activity = open();
        row(activity, 0).findViewById(IdRes.editIcon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String[][] steps = {
                {"", "ftp://x", "a", "b", activity.getString(StringRes.nameRequired)},
                {"First", "ftp://x", "a", "b", activity.getString(StringRes.invalidUrl)},
                {"First", first.getUrl(), "a", "b", activity.getString(StringRes.passwordMismatch)},
                {"First", first.getUrl(), "", "", activity.getString(StringRes.noChanges)}};
        for (String[] step : steps) {
            type(dialog, step[0], step[1], step[2], step[3]);
            dialog.findViewById(IdRes.saveButton).performClick();
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(dialog.isShowing());
        assertEquals(List.of("First", "Second"), names());
    }

    @Test
    public void addingPostsToThePortalWithThisMacAndRestartsTheSplash() throws Exception {
        ChangePlaylistActivity activity = open();
        activity.findViewById(IdRes.addLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, "Third", "http://third.example/get.php", "pw", "pw");
        dialog.findViewById(IdRes.saveButton).performClick();
        assertSplashRestarted(activity);
        assertEquals(List.of("First", "Second", "Third"), names());
        assertEquals("http://third.example/get.php", maker.portal().playlistsByMac().get(mac).get(2).url());
    }

    @Test
    public void editingPostsThePlaylistIdAndNewValues() throws Exception {
        ChangePlaylistActivity activity = open();
        row(activity, 1).findViewById(IdRes.editIcon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Second", ((EditText) dialog.findViewById(IdRes.playlistNameInput)).getText().toString());
        ((EditText) dialog.findViewById(IdRes.playlistNameInput)).setText("Renamed");
        dialog.findViewById(IdRes.saveButton).performClick();
        assertSplashRestarted(activity);
        PortalServer.Playlist edited = maker.portal().playlistsByMac().get(mac).get(1);
        assertEquals(List.of(second.getId(), "Renamed"), List.of(edited.playlistId(), edited.playlistName()));
    }

    @Test
    public void deletingAfterConfirmationRemovesItAtThePortal() throws Exception {
        ChangePlaylistActivity activity = open();
        row(activity, 0).findViewById(IdRes.deleteIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.dialogYes).performClick();
        assertSplashRestarted(activity);
        assertEquals("Playlist deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Second"), names());
    }

    @Test
    public void closeLeavesTheScreen() {
        ChangePlaylistActivity activity = open();
        activity.findViewById(IdRes.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }

    private ChangePlaylistActivity open() {
        controller = Robolectric.buildActivity(ChangePlaylistActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static TextView name(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(IdRes.playlistName);
    }

    private static View row(ChangePlaylistActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(IdRes.playlistRecycler)).getChildAt(position);
    }

    private static void type(Dialog dialog, String name, String url, String password, String confirm) {
        ((EditText) dialog.findViewById(IdRes.playlistNameInput)).setText(name);
        ((EditText) dialog.findViewById(IdRes.playlistUrlInput)).setText(url);
        ((EditText) dialog.findViewById(IdRes.passwordInput)).setText(password);
        ((EditText) dialog.findViewById(IdRes.confirmPasswordInput)).setText(confirm);
    }

    private void assertSplashRestarted(ChangePlaylistActivity activity) throws InterruptedException {
        BehindTheCheck.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        maker.portal().playlistsByMac().getOrDefault(mac, List.of()).forEach(p -> names.add(p.playlistName()));
        return names;
    }

    /** Puts a playlist for this MAC on the portal stand-in, as the maker's site would, and returns its id. */
    private String seed(String name, String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://portal.example/api/edit-playlist").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"mac_address\":\"" + mac + "\",\"url\":\"" + url + "\",\"playlist_name\":\"" + name + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("playlist_id").getAsString();
    }
}
