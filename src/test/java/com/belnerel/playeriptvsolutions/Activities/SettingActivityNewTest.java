/*
 * Drives SettingActivityNew under Robolectric and checks the results in toasts, AppConstants, the
 * PreferenceStore and the Room database. open puts the fixture state in place before setup() runs
 * the activity's lifecycle, then binds the layout to reach the FormScreenBinding views. Tests
 * click a menu row in recyclerSecondary and then a choice in recyclerPrimary, or fill the password
 * fields and press save. The menu rows used are 0 parental control, 1 and 2 the live and VOD
 * category lists, 4 theme, 5 language, 6 clear cache and 7 stream format. close shuts the shared
 * RoomDb instance after each test.
 */
package com.belnerel.playeriptvsolutions.Activities;

import static com.belnerel.playeriptvsolutions.Activities.SettingsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.App;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.RoomDb;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.StoredCategory;
import com.belnerel.playeriptvsolutions.Models.StreamFormats;
import com.belnerel.playeriptvsolutions.Models.Themes;
import com.belnerel.playeriptvsolutions.preferences.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.settings.AppConstants;
import app.view.binding.FooterBinding;
import app.view.binding.FormScreenBinding;

/** SettingActivityNew, as Home and the player open it: a menu on the left, one panel on the right. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityNewTest {
    /**
     * Kept beside the activity so a test can drive later lifecycle steps. The hidden-category test
     * calls pause().stop() on it before reading the store.
     */
    private ActivityController<SettingActivityNew> controller;
    private SettingActivityNew activity;
    private FormScreenBinding screen;
    private PreferenceStore store;

    @Before
    public void open() {
        // This must come before buildActivity, because setup() runs onCreate through onResume, and
        // those read the lists and choices the fixture puts in AppConstants.
        behindTheCheck();
        controller = Robolectric.buildActivity(SettingActivityNew.class).setup();
        activity = controller.get();
        // The layout's root view is the first child of android.R.id.content. Binding that root
        // gives the test typed fields for every view it clicks or reads.
        screen = FormScreenBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // A separate PreferenceStore on the same context reads back what the activity wrote, with
        // no access to the activity's own fields.
        store = new PreferenceStore(activity);
    }

    @After
    public void close() throws Exception {
        // The database is closed before forgetDatabase runs, so each test ends with its own
        // connection shut.
        RoomDb.getInstance(activity).close();
        forgetDatabase();
    }

    /**
     * The three fields are filled in the order current, new and confirm, and then save is clicked.
     * Callers check the toast and the stored password afterwards.
     */
    private void changePassword(String current, String newOne, String confirm) {
        screen.etPrevPassword.setText(current);
        screen.etNewPassword.setText(newOne);
        screen.etConfirmPassword.setText(confirm);
        screen.saveButton.performClick();
    }

    @Test
    public void parentalPasswordChangesFromTheDefault0000() {
        // While no password is stored, "0000" is accepted as the current one, so the save succeeds
        // and the store holds "1234".
        changePassword("0000", "1234", "1234");
        assertEquals("New password saved successfully!", ShadowToast.getTextOfLatestToast());
        // The store PlayerActivity's password gate reads.
        assertEquals("1234", parentalPassword(activity));
    }

    @Test
    public void wrongCurrentOrMismatchedConfirmKeepsTheOldPassword() {
        // The current password is checked first, so "1111" fails with "Invalid password!" before
        // the new and confirm fields are compared.
        changePassword("1111", "1234", "1234");
        assertEquals("Invalid password!", ShadowToast.getTextOfLatestToast());
        // This time the current password passes, and the mismatch between "1234" and "4321" gives
        // the second message.
        changePassword("0000", "1234", "4321");
        assertEquals("Password not matched!", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt saved anything, so the store still reads an empty string.
        assertEquals("", parentalPassword(activity));
        // A real password is set here so that the next call can show "0000" being refused.
        changePassword("0000", "1234", "1234");
        // Once set, the default no longer counts as the current password.
        changePassword("0000", "5678", "5678");
        assertEquals("Invalid password!", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", parentalPassword(activity));
    }

    @Test
    public void withNoLanguageChosenTheMenuLeftKeyAndParentalPanelWork() {
        // Clearing the language shows that labels fall back to English text and that the menu, key
        // handling and password panel work without one.
        AppConstants.currentLanguage = null;
        // A second activity is built because the one from open was created while the fixture's
        // language was still set.
        SettingActivityNew bare = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        FormScreenBinding bareScreen = FormScreenBinding.bind(((ViewGroup) bare.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Parental Control", rowText(bareScreen.recyclerSecondary, 0));
        // onKeyDown returns true, so DPAD_LEFT is handled and does not reach the default handling.
        assertTrue(bare.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        bareScreen.etPrevPassword.setText("0000");
        bareScreen.etNewPassword.setText("1234");
        bareScreen.etConfirmPassword.setText("1234");
        bareScreen.saveButton.performClick();
        assertEquals("1234", parentalPassword(bare));
    }

    @Test
    public void hiddenCategoriesAreKeptForTheServerDomain() {
        // Open the live category list and toggle its row 1, which hides Sports (id 2).
        clickRow(screen.recyclerSecondary, 1);
        clickRow(screen.recyclerPrimary, 1);
        // Open the VOD list and toggle its row 0 twice, so it ends up not hidden and the VOD store
        // stays empty.
        clickRow(screen.recyclerSecondary, 2);
        clickRow(screen.recyclerPrimary, 0);
        clickRow(screen.recyclerPrimary, 0);
        // The stored lists are read only after pause and stop, which is when the test expects them
        // to have been written.
        controller.pause().stop();
        // Each hidden entry carries the server DOMAIN, which ties the hide to the current server.
        assertEquals(Collections.singletonList(new StoredCategory(2, "Sports", 0, DOMAIN)),
                App.loadStoredCategories(store, "live_category_data"));
        assertTrue(App.loadStoredCategories(store, "vod_category_data").isEmpty());
    }

    @Test
    public void chosenThemeIsKeptAndShown() throws Exception {
        // Row 4 opens the theme list, and choice 1 is the fixture's light theme.
        clickRow(screen.recyclerSecondary, 4);
        clickRow(screen.recyclerPrimary, 1);
        assertSame(light, AppConstants.currentTheme);
        assertEquals("Light", ((Themes) store.getObject("selected_theme_data", Themes.class)).getName());
        // The background is loaded asynchronously, so the test waits for it. The expected width
        // comes from the chosen name: 2 + "Light".length() = 2 + 5 = 7.
        BehindTheCheck.idleUntil(() -> shownWidth(screen.ivBackground) == 2 + "Light".length());
    }

    @Test
    public void chosenLanguageIsKeptAndRelabelsTheScreen() {
        // Before any choice is made, row 0 carries the English label.
        assertEquals("Parental Control", rowText(screen.recyclerSecondary, 0));
        clickRow(screen.recyclerSecondary, 5);
        // Row 5 opens the language list, and choice 1 is French.
        clickRow(screen.recyclerPrimary, 1);
        assertSame(french, AppConstants.currentLanguage);
        assertEquals("fr", ((Language) store.getObject("selected_language_data", Language.class)).getCode());
        // The labels change on this same activity, without a restart: the menu rows and the
        // settings title are rebuilt in the new language.
        assertEquals("Contrôle parental", rowText(screen.recyclerSecondary, 0));
        assertEquals("Changer de langue", rowText(screen.recyclerSecondary, 5));
        assertEquals("Paramètres", screen.settings.getText().toString());
    }

    @Test
    public void theFirstLanguageCanBeChosenWhileTheCurrentOneIsOffScreen() {
        // French sits at index 0, the fillers x0 to x29 take indexes 1 to 30, and English, the
        // current language, sits at index 31.
        ArrayList<Language> languages = new ArrayList<>(Collections.singletonList(french));
        for (int i = 0; i < 30; i++) {
            Language other = new Language();
            other.code = "x" + i;
            other.name = "X" + i;
            languages.add(other);
        }
        languages.add(english);
        // The list is replaced before a new activity is built, because the language panel reads it
        // when the screen is created.
        AppConstants.languageList = languages;
        screen = FormScreenBinding.bind(((ViewGroup) Robolectric.buildActivity(SettingActivityNew.class).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0));
        clickRow(screen.recyclerSecondary, 5);
        // Choice 0 is French, and it is picked while English at index 31 is scrolled far out of
        // view.
        clickRow(screen.recyclerPrimary, 0);
        assertSame(french, AppConstants.currentLanguage);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void onlyTheLastChosenEntryIsMarkedInAMenuThatScrolls() {
        // The eight entries do not fit this screen; Parental Control is marked after its 1 s delay.
        RecyclerView menu = screen.recyclerSecondary;
        // The timed marking is allowed to finish first, so it cannot re-mark row 0 after the
        // clicks below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Row 7 only exists as a view once it has been scrolled to and laid out; idle() lets that
        // layout run before findViewByPosition.
        menu.scrollToPosition(7);
        idle();
        menu.getLayoutManager().findViewByPosition(7).performClick();
        menu.scrollToPosition(0);
        idle();
        // Row 0 is scrolled back in, and its view is either rebound or recycled; its caption must
        // have lost the marking that the click on row 7 moved away.
        assertFalse(FooterBinding.bind(menu.getLayoutManager().findViewByPosition(0)).captionText.isSelected());
        // After clicking row 1, row 7 must come back unmarked as well. This checks that the
        // marking follows the last click, not whatever a recycled view held.
        menu.getLayoutManager().findViewByPosition(1).performClick();
        menu.scrollToPosition(7);
        idle();
        assertFalse(FooterBinding.bind(menu.getLayoutManager().findViewByPosition(7)).captionText.isSelected());
    }

    @Test
    public void chosenStreamFormatIsKept() {
        clickRow(screen.recyclerSecondary, 7);
        // Row 7 opens the stream formats, and choice 2 is HLS. The test checks both the global
        // value and the stored format object.
        clickRow(screen.recyclerPrimary, 2);
        assertEquals(AppConstants.formatHlsLabel, AppConstants.selectedStreamFormat);
        assertEquals(AppConstants.formatHlsLabel, ((StreamFormats) store.getObject("selected_live_stream_format", StreamFormats.class)).getName());
        // The earlier selection is cleared on entry 0, so only the chosen format stays marked.
        assertFalse(((StreamFormats) AppConstants.streamFormatList.get(0)).isSelected());
    }

    @Test
    public void clearCacheYesEmptiesTheSixTablesAndTheSettingsAndRestarts() throws Exception {
        RoomDb db = RoomDb.getInstance(activity);
        // All six tables are filled and then counted, so the later count of 0 proves the clear
        // emptied them.
        fillSixTables(db);
        assertEquals(6, filledTables(db));
        // A settings key is given a value first, so that reading "" afterwards shows the clear
        // wiped the preferences too.
        store.putString("live_category_data", "[]");
        clickRow(screen.recyclerSecondary, 6);
        // Row 6 asks for confirmation, and clearCacheWith presses the given button, here the
        // confirming okButton.
        clearCacheWith(screen.okButton);
        assertEquals(0, filledTables(db));
        assertEquals("", store.getString("live_category_data"));
        // After the clear, SplashActivity is started so the app reloads from the beginning.
        Intent restart = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.belnerel.playeriptvsolutions.Activities.SplashActivity", restart.getComponent().getClassName());
    }

    @Test
    public void clearCacheNoKeepsEverything() throws Exception {
        RoomDb db = RoomDb.getInstance(activity);
        fillSixTables(db);
        clickRow(screen.recyclerSecondary, 6);
        // Cancel finishes the screen and leaves all six tables filled.
        screen.cancelButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(6, filledTables(db));
    }

    @Test
    public void backClosesTheScreen() {
        // The back arrow finishes the activity rather than moving focus within the screen.
        screen.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
