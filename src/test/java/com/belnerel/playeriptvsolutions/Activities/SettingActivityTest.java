/*
 * Drives SettingActivity under Robolectric. Each entry is a view found by an IdRes id, and
 * clicking it opens a Dialog that holds a list or a form. open clicks an entry, idles the main
 * looper and returns the newest dialog, and pick goes on to click one row of that dialog's
 * RecyclerView and checks that the dialog closes. The fixture setup and the database teardown
 * match those of the newer settings screen, and the results are read from AppConstants, labels and
 * the PreferenceStore.
 */
package com.belnerel.playeriptvsolutions.Activities;

import static com.belnerel.playeriptvsolutions.Activities.SettingsFixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.App;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.RoomDb;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.Models.StoredCategory;
import com.belnerel.playeriptvsolutions.Models.Themes;
import com.belnerel.playeriptvsolutions.Models.LiveSorting;
import com.belnerel.playeriptvsolutions.preferences.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.settings.AppConstants;

/** SettingActivity, the other version's settings screen (nothing opens it): a list of entries, each with a dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;
    private PreferenceStore store;

    /**
     * The fixture state must exist before setup() runs onCreate, which builds the entries from
     * AppConstants.
     */
    @Before
    public void open() {
        behindTheCheck();
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
        store = new PreferenceStore(activity);
    }

    @After
    public void close() throws Exception {
        RoomDb.getInstance(activity).close();
        forgetDatabase();
    }

    /**
     * The dialog is shown on the main looper, so idle() has to run before
     * ShadowDialog.getLatestDialog can return it.
     */
    private Dialog open(int entry) {
        activity.findViewById(entry).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Every choice in these lists is expected to dismiss its dialog, so pick fails on any choice
     * that leaves it open.
     */
    private void pick(int entry, int list, int row) {
        Dialog dialog = open(entry);
        clickRow((RecyclerView) dialog.findViewById(list), row);
        assertFalse(dialog.isShowing());
    }

    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void liveSortReordersTheLiveChannels() {
        // Choice 1 sorts A to Z without regard to case, so "alpha" comes before "Bravo", whereas a
        // plain String compare would put "Bravo" first.
        pick(IdRes.liveSortLayout, IdRes.liveSortRecycler, 1);
        assertArrayEquals(new String[]{"alpha", "Bravo", "Charlie"}, names(AppConstants.liveStreamList));
        // Choice 2 gives the reverse order, Z to A.
        pick(IdRes.liveSortLayout, IdRes.liveSortRecycler, 2);
        assertArrayEquals(new String[]{"Charlie", "Bravo", "alpha"}, names(AppConstants.liveStreamList));
        // The choice is kept for the next start's SplashActivity.setupLiveSorting.
        assertEquals(((LiveSorting) AppConstants.liveSortingList.get(2)).name,
                new PreferenceStore(activity).getString("live_sorting_channel"));
        // Choice 0 restores the order as loaded, Charlie, alpha, Bravo, so the earlier sorts did
        // not overwrite the loaded order.
        pick(IdRes.liveSortLayout, IdRes.liveSortRecycler, 0);
        assertArrayEquals(new String[]{"Charlie", "alpha", "Bravo"}, names(AppConstants.liveStreamList));
    }

    @Test
    public void parentalPasswordChangesThroughItsDialogAndAWrongCurrentKeepsIt() {
        // A wrong current password, 9999, is refused, and nothing is stored.
        Dialog dialog = open(IdRes.parentControlLayout);
        ((EditText) dialog.findViewById(IdRes.oldPasswordInput)).setText("9999");
        ((EditText) dialog.findViewById(IdRes.newPasswordInput)).setText("1234");
        ((EditText) dialog.findViewById(IdRes.confirmPasswordInput)).setText("1234");
        dialog.findViewById(IdRes.parentControlOkButton).performClick();
        assertEquals("Invalid password!", ShadowToast.getTextOfLatestToast());
        assertEquals("", parentalPassword(activity));
        ((EditText) dialog.findViewById(IdRes.oldPasswordInput)).setText("0000");
        dialog.findViewById(IdRes.parentControlOkButton).performClick();
        assertEquals("1234", parentalPassword(activity));
        // A successful save also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hiddenCategoriesAreKeptForTheServerDomain() {
        Dialog dialog = open(IdRes.seriesCategoryLayout);
        // Toggling row 0 hides Shows (id 20). The stored list is checked only after pause and
        // stop.
        clickRow((RecyclerView) dialog.findViewById(IdRes.categoryRecycler), 0);
        controller.pause().stop();
        assertEquals(Collections.singletonList(new StoredCategory(20, "Shows", 0, DOMAIN)),
                App.loadStoredCategories(store, "series_category_data"));
    }

    @Test
    public void chosenThemeIsKeptAndShown() throws Exception {
        // Choice 1 is the fixture's light theme.
        pick(IdRes.themeLayout, IdRes.themeRecycler, 1);
        assertSame(light, AppConstants.currentTheme);
        assertEquals("Light", ((Themes) store.getObject("selected_theme_data", Themes.class)).getName());
        // The expected width is derived from the theme name, 2 + 5 = 7, once the background has
        // loaded asynchronously.
        BehindTheCheck.idleUntil(() -> shownWidth(activity.findViewById(IdRes.themeBackground)) == 2 + "Light".length());
    }

    @Test
    public void chosenLanguageRelabelsTheScreen() {
        // Before any choice is made, the labels are in English.
        assertEquals("Live Sort", label(IdRes.liveSortLabel));
        pick(IdRes.languageLayout, IdRes.languageRecycler, 1);
        assertSame(french, AppConstants.currentLanguage);
        // The French labels appear on this same activity once the dialog closes.
        assertEquals("Contrôle parental", label(IdRes.parentControlLabel));
        assertEquals("Tri des chaînes", label(IdRes.liveSortLabel));
    }

    @Test
    public void chosenStreamFormatIsKept() {
        // Choice 1 in this list is MPEG-TS, whereas the newer screen lists HLS at choice 2.
        pick(IdRes.streamFormatLayout, IdRes.streamFormatRecycler, 1);
        assertEquals(AppConstants.formatMpegTsLabel, AppConstants.selectedStreamFormat);
    }

    @Test
    public void clearCacheYesEmptiesTheSixTablesAndNoKeepsThem() throws Exception {
        RoomDb db = RoomDb.getInstance(activity);
        fillSixTables(db);
        Dialog dialog = open(IdRes.clearCacheLayout);
        // No closes the dialog and leaves all six tables filled.
        dialog.findViewById(IdRes.clearCacheNoButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(6, filledTables(db));
        // A fresh dialog is opened, because the first one has been dismissed. Yes then empties all
        // six tables.
        dialog = open(IdRes.clearCacheLayout);
        clearCacheWith(dialog.findViewById(IdRes.clearCacheYesButton));
        assertEquals(0, filledTables(db));
    }

    @Test
    public void closeButtonClosesTheScreen() {
        // The close button finishes the activity.
        activity.findViewById(IdRes.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
