/*
 * Runs the settings screen for the parental-control password, hiding live, VOD and series
 * categories, theme, language, live channel sort order, stream format and clearing the cache.
 * onCreate finds every row and label, then reads shared state from AppConstants and the three
 * stored hidden-category lists from PreferenceStore before wiring the click handlers. Each row
 * opens a dialog built the same way: no title, cancelable, immersive flags and the not-focusable
 * flag cleared. Each dialog's adapter callback writes the choice back into AppConstants and
 * preferences. Hidden-category toggles only change in-memory lists until onStop saves them as
 * JSON. Clear cache empties the Room tables and preferences on a background thread, then
 * relaunches the app and ends the process.
 */
package com.belnerel.playeriptvsolutions.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.preferences.PreferenceStore;

import com.belnerel.playeriptvsolutions.App;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.RoomDb;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.Category;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.belnerel.playeriptvsolutions.Models.LiveSorting;
import com.belnerel.playeriptvsolutions.Models.StoredCategory;
import com.belnerel.playeriptvsolutions.Models.StreamFormats;
import com.belnerel.playeriptvsolutions.Models.Themes;
import com.belnerel.playeriptvsolutions.StyleRes;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import com.google.gson.Gson;

import adapters.CategoryAdapter2;
import adapters.LanguageAdapter;
import adapters.SortingAdapter;
import adapters.StreamFormatAdapter;
import adapters.ThemeAdapter;

import com.belnerel.playeriptvsolutions.Listener.ChangeLanguageClickListener;
import com.belnerel.playeriptvsolutions.Listener.ChangeThemeClickListener;
import com.belnerel.playeriptvsolutions.Listener.HideCategoryClickListener;
import com.belnerel.playeriptvsolutions.Listener.LiveSortingClickListener;
import com.belnerel.playeriptvsolutions.Listener.StreamFormatClickListener;

import app.settings.AppConstants;

/**
 * Settings activity; most of its state is static data in AppConstants that other screens also
 * read, so the choices made here apply app-wide.
 */
public class SettingActivity extends AppCompatActivity {

    ImageView closeButton;

    RelativeLayout parentControlLayout, liveCategoryLayout, vodCategoryLayout;
    /**
     * One list reused by all three category dialogs: each on*CategoryClick handler empties and
     * refills it, and adapter positions index into it in toggleCategoryHidden and
     * updateHiddenCategory.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    /**
     * Starts empty and is replaced only by loadSavedLists; the theme dialog's adapter is given
     * whatever this field holds when the dialog opens.
     */
    private ArrayList<Themes> themes = new ArrayList<>();
    private ArrayList<Language> languages = new ArrayList<>();
    private PreferenceStore preferences;

    private RoomDb database;
    private TextView languageLabel, themeLabel, clearCacheLabel, liveCategoryLabel, seriesCategoryLabel, vodCategoryLabel, parentControlLabel, liveSortLabel, streamFormatLabel;

    Context context;
    /**
     * Category group now shown: 0 live, 1 VOD, 2 series. updateHiddenCategory reads it on every
     * toggle to pick which hidden list to edit.
     */
    private int categoryType = 0;
    RelativeLayout seriesCategoryLayout, languageLayout, themeLayout, clearCacheLayout;

    /**
     * The three hidden lists are loaded in onCreate from "live_category_data", "vod_category_data"
     * and "series_category_data", edited by toggles, and written back under the same keys by
     * saveCategories.
     */
    private ArrayList<StoredCategory> liveHiddenCategories = new ArrayList<>();
    private ArrayList<StoredCategory> vodHiddenCategories = new ArrayList<>();
    private ArrayList<StoredCategory> seriesHiddenCategories = new ArrayList<>();
    RelativeLayout liveSortLayout, streamFormatLayout;
    LinearLayout container;
    private AppCompatImageView themeBackground;
    /**
     * addAll in onCreate copies element references, so selection flags set on these items also
     * change the objects held by the AppConstants lists.
     */
    private ArrayList<LiveSorting> liveSortings = new ArrayList<>();
    private ArrayList<StreamFormats> streamFormats = new ArrayList<>();
    /**
     * Set only through applyWords. Dialogs read it to relabel their texts; while it is null they
     * keep the texts from their layouts.
     */
    private Words words;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The application context is kept for the Toasts in savePassword and for starting the
        // relaunch in restartApp.
        context = getApplicationContext();
        this.setContentView(LayoutRes.activitySetting);

        // Immersive full-screen flags on the root view. Each dialog applies the same set to its
        // own decor view, because a dialog has a separate window.
        findViewById(IdRes.settingRoot).setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        themeBackground = findViewById(IdRes.themeBackground);

        // Needs themeBackground, which is found on the line above.
        loadThemeBackground();

        parentControlLayout = findViewById(IdRes.parentControlLayout);
        liveCategoryLayout = findViewById(IdRes.liveCategoryLayout);
        vodCategoryLayout = findViewById(IdRes.vodCategoryLayout);
        seriesCategoryLayout = findViewById(IdRes.seriesCategoryLayout);
        languageLayout = findViewById(IdRes.languageLayout);
        themeLayout = findViewById(IdRes.themeLayout);
        clearCacheLayout = findViewById(IdRes.clearCacheLayout);
        liveSortLayout = findViewById(IdRes.liveSortLayout);
        streamFormatLayout = findViewById(IdRes.streamFormatLayout);
        container = findViewById(IdRes.settingContainer);
        parentControlLabel = findViewById(IdRes.parentControlLabel);
        languageLabel = findViewById(IdRes.languageLabel);
        liveCategoryLabel = findViewById(IdRes.liveCategoryLabel);
        themeLabel = findViewById(IdRes.themeLabel);
        vodCategoryLabel = findViewById(IdRes.vodCategoryLabel);
        clearCacheLabel = findViewById(IdRes.clearCacheLabel);
        seriesCategoryLabel = findViewById(IdRes.seriesCategoryLabel);
        liveSortLabel = findViewById(IdRes.liveSortLabel);
        streamFormatLabel = findViewById(IdRes.streamFormatLabel);

        closeButton = findViewById(IdRes.closeButton);

        // Must run after the labels are found, because applyWords calls setText on each of them.
        if (AppConstants.currentLanguage != null)
            applyWords(AppConstants.currentLanguage.getWords());

        if (AppConstants.liveSortingList != null)
            liveSortings.addAll(AppConstants.liveSortingList);

        if (AppConstants.streamFormatList != null)
            streamFormats.addAll(AppConstants.streamFormatList);

        // Initialize the RoomDb database
        database = RoomDb.getInstance(this);

        // Initialize the preferences
        preferences = new PreferenceStore(this);

        // Load lists from SharedPreferences
        liveHiddenCategories = App.loadStoredCategories(preferences, "live_category_data");
        vodHiddenCategories = App.loadStoredCategories(preferences, "vod_category_data");
        seriesHiddenCategories = App.loadStoredCategories(preferences, "series_category_data");

        // Set up click listeners for the UI elements
        setClickListeners();

        // Runs before any click can be handled, so the theme and language dialogs see the filled
        // lists.
        loadSavedLists();
    }

    /**
     * Each row opens its dialog through a method reference. This method must run after the
     * findViewById calls because it dereferences every layout and the close button.
     */
    private void setClickListeners() {

        // Click listener for Parent Control options
        parentControlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showParentControlDialog();
            }

        });

        // Click listener for live category options
        liveCategoryLayout.setOnClickListener(this::onLiveCategoryClick);

        // Click listener for vod category options
        vodCategoryLayout.setOnClickListener(this::onVodCategoryClick);

        // Click listener for series category options
        seriesCategoryLayout.setOnClickListener(this::onSeriesCategoryClick);

        // Click listener for Theme options
        themeLayout.setOnClickListener(this::onThemeClick);

        // Click listener for Clear Cache options
        clearCacheLayout.setOnClickListener(this::onClearCacheClick);

        // Click listener for Language options
        languageLayout.setOnClickListener(this::onLanguageClick);

        // Click listener for live sort options
        liveSortLayout.setOnClickListener(this::onLiveSortClick);

        // Click listener for stream format options
        streamFormatLayout.setOnClickListener(this::onStreamFormatClick);

        // Click listener for close button
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Copies a list only when AppConstants holds a non-empty one. Otherwise the empty field
     * initialisers stay, and the matching dialog opens with no rows.
     */
    private void loadSavedLists() {

        if (AppConstants.themeList != null && !AppConstants.themeList.isEmpty()) {

            themes = new ArrayList<>(AppConstants.themeList);
        }

        if (AppConstants.languageList != null && !AppConstants.languageList.isEmpty()) {

            languages = new ArrayList<>(AppConstants.languageList);
        }
    }

    /**
     * Opens a new password dialog on each call. Labels are localized when words is set, and OK
     * hands the three inputs to savePassword, which dismisses the dialog only on success. Cancel
     * always dismisses.
     */
    public void showParentControlDialog() {
        final Dialog dialog = new Dialog(this, StyleRes.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutRes.dialogParentControl);

        TextView titleView = dialog.findViewById(IdRes.parentControlTitle);
        TextView oldPassView = dialog.findViewById(IdRes.oldPasswordLabel);
        TextView newPassView = dialog.findViewById(IdRes.newPasswordLabel);
        TextView confirmPassView = dialog.findViewById(IdRes.confirmPasswordLabel);

        EditText oldPassword = dialog.findViewById(IdRes.oldPasswordInput);
        EditText newPassword = dialog.findViewById(IdRes.newPasswordInput);
        EditText confirmPassword = dialog.findViewById(IdRes.confirmPasswordInput);

        Button okButton = dialog.findViewById(IdRes.parentControlOkButton);
        Button cancelButton = dialog.findViewById(IdRes.parentControlCancelButton);

        if (words != null) {
            titleView.setText(words.parent_control);
            oldPassView.setText(words.parent_pass);
            newPassView.setText(words.net_pass);
            confirmPassView.setText(words.confirm_password);
            okButton.setText(words.ok);
            cancelButton.setText(words.cancel);

        }

        oldPassword.setText("");
        newPassword.setText("");
        confirmPassword.setText("");

        okButton.setOnClickListener((View v) -> {

            savePassword(oldPassword, newPassword, confirmPassword, dialog, v);

        });
        cancelButton.setOnClickListener((View v) -> {

            dialog.dismiss();
        });

        dialog.show();
        // Same immersive flag set as the activity root, applied to the dialog's window so the
        // system bars stay hidden while it is up.
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Clear the not focusable flag from the window

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    /**
     * The password lives in its own SharedPreferences file named by AppConstants.parentControlKey,
     * under "password". With no stored password, the old input must equal the built-in default
     * code checked below; otherwise it must equal the stored value. Either way, new and confirm
     * must match before the value is saved and the dialog closes. Any failure shows a Toast and
     * leaves the dialog open. Example: stored "" → old = default, new "1234", confirm "1234" saves
     * "1234", and the next change needs "1234". Saving "" twice sends the next change back to the
     * default code.
     */
    public void savePassword(EditText oldPassword, EditText newPassword, EditText confirmPassword, Dialog dialog, View v) {

        SharedPreferences settings = getSharedPreferences(AppConstants.parentControlKey, MODE_PRIVATE);

        // An absent key reads as "", so first use takes the default-code branch.
        String password = settings.getString("password", "");

        //check password is empty
        if (password.equals("")) {
            //check if old password is correct
            if (oldPassword.getText().toString().equals("0000")) {
                //check if new password is same as confirm password
                if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    //save new password

                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("password", newPassword.getText().toString());
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a later read in this process already sees the new value.
                    editor.apply();

                    dialog.dismiss();
                    Toast.makeText(context, "New password saved successfully!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Password not matched!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Invalid password!", Toast.LENGTH_SHORT).show();
            }
        }
        //password is not empty
        else {
            //check if entered password is same as saved password
            if (password.equals(oldPassword.getText().toString())) {
                //check if new and confirm password are same
                if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    //save new password
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("password", newPassword.getText().toString());
                    editor.apply();

                    dialog.dismiss();
                    Toast.makeText(context, "New password saved successfully!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Password not matched!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Invalid password!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Loads the bundled default drawable when no theme is current, otherwise the current theme's
     * URL. Called at startup and after each theme pick, always into themeBackground.
     */
    public void loadThemeBackground() {

        (AppConstants.currentTheme == null
                ? Picasso.get().load(DrawableRes.defaultBackground)
                : Picasso.get().load(AppConstants.currentTheme.getUrl()))
                .into(themeBackground);
    }

    /**
     * Theme picker. A click makes the tapped theme current and stores it under
     * "selected_theme_data", then repaints the background, refreshes all rows and closes. Tapping
     * the theme that is already current repeats the same steps.
     */
    private void showThemeDialog() {

        final Dialog dialog = new Dialog(this, StyleRes.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutRes.dialogTheme);

        TextView titleView = dialog.findViewById(IdRes.themeDialogTitle);
        RecyclerView recyclerView = dialog.findViewById(IdRes.themeRecycler);

        if (words != null) {
            titleView.setText(words.change_theme);
        }

        ThemeAdapter themeAdapter = new ThemeAdapter(themes, this, new ChangeThemeClickListener() {
            @Override
            public void onCTItemClick(int position, Themes theme) {

                AppConstants.currentTheme = theme;
                preferences.putObject("selected_theme_data", theme);

                loadThemeBackground();

                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

                dialog.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(themeAdapter);

        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Clear the not focusable flag from the window
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Type 0 with AppConstants.liveCategoryList. The shared categories list is cleared first, so the
     * dialog shows only this group.
     */
    public void onLiveCategoryClick(View v) {

        // The type must be set before the dialog opens, because every toggle inside it reads
        // categoryType.
        categoryType = 0;
        categories.clear();

        // The Category objects themselves are shared with AppConstants.liveCategoryList, so
        // setHidden in toggleCategoryHidden changes them for other screens too.
        if (AppConstants.liveCategoryList != null)
            categories.addAll(AppConstants.liveCategoryList);

        showCategoryDialog();
    }

    /**
     * Type 1 with AppConstants.vodCategoryList.
     */
    public void onVodCategoryClick(View v) {

        // Same flow as the live handler; toggles now go to vodHiddenCategories.
        categoryType = 1;
        categories.clear();

        if (AppConstants.vodCategoryList != null)
            categories.addAll(AppConstants.vodCategoryList);

        showCategoryDialog();
    }

    /**
     * Type 2 with AppConstants.seriesCategories.
     */
    public void onSeriesCategoryClick(View v) {

        // Same flow again; toggles now go to seriesHiddenCategories.
        categoryType = 2;
        categories.clear();

        if (AppConstants.seriesCategories != null)
            categories.addAll(AppConstants.seriesCategories);

        showCategoryDialog();
    }

    public void onThemeClick(View v) {
        showThemeDialog();
    }

    private void showClearCacheDialog() {

        final Dialog dialog = new Dialog(this, StyleRes.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutRes.dialogClearCache);

        Button yesButton = dialog.findViewById(IdRes.clearCacheYesButton);
        Button noButton = dialog.findViewById(IdRes.clearCacheNoButton);
        TextView titleView = dialog.findViewById(IdRes.clearCacheTitle);
        TextView descView = dialog.findViewById(IdRes.clearCacheDescription);

        if (words != null) {
            yesButton.setText(words.yes);
            noButton.setText(words.no);
            titleView.setText(words.clear_cache);
            descView.setText(words.cache_clear_desc);
        }

        yesButton.setOnClickListener(v -> {

            runClearCacheAsync(dialog, v);
        });

        noButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Clear the not focusable flag from the window

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void onClearCacheClick(View v) {

        showClearCacheDialog();
    }

    public void onLanguageClick(View v) {

        showLanguageDialog();
    }

    public void onLiveSortClick(View v) {

        showLiveSortDialog();
    }

    public void onStreamFormatClick(View v) {

        showStreamFormatDialog();
    }

    public void onCloseClick(View v) {

        // Ends only this activity. Hidden-category changes are still saved, because onStop runs as
        // it goes away.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Saves the hidden-category lists whenever the screen stops, including when the app goes to
     * the background, not only when the user leaves settings.
     */
    @Override
    public void onStop() {

        saveCategories();

        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus change, for example when a dialog closes and the activity regains
        // focus. It replaces the decor view's flags with only the two set in hideSystemUi.
        hideSystemUi();
    }

    public void hideSystemUi() {
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Hide-category dialog over the shared categories list. It has no OK button: each tap takes
     * effect at once through toggleCategoryHidden, and the dialog closes by back or an outside
     * tap.
     */
    private void showCategoryDialog() {

        final Dialog dialog = new Dialog(this, StyleRes.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutRes.dialogHideCategory);

        TextView titleView = dialog.findViewById(IdRes.hideCategoryTitle);
        RecyclerView recyclerView = dialog.findViewById(IdRes.categoryRecycler);

        if (words != null) {
            titleView.setText(words.select_categories_you_want_to_hide);
        }

        CategoryAdapter2 categoryAdapter = new CategoryAdapter2(categories, this, new HideCategoryClickListener() {
            @Override
            public void onItemClick(int position, Category category) {

                toggleCategoryHidden(recyclerView, position, category);
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(categoryAdapter);

        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Clear the not focusable flag from the window
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Flips the hidden flag of the item at position, then updates the hidden lists and redraws
     * only that row. The flip must come first, because updateHiddenCategory reads the new flag to
     * choose between add and remove. Example: the item at position 3 with hidden=false becomes
     * hidden=true and is added to the list for the current categoryType.
     */
    public void toggleCategoryHidden(RecyclerView recyclerView, int position, Category category) {

        categories.get(position).setHidden(!categories.get(position).isHidden());

        updateHiddenCategory(position);

        if (recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyItemChanged(position);
    }

    /**
     * Language picker. A click makes the tapped language current and stores it under
     * "selected_language_data", then relabels the activity through applyWords, refreshes the rows
     * and closes.
     */
    private void showLanguageDialog() {

        final Dialog dialog = new Dialog(this, StyleRes.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutRes.dialogLanguage);

        TextView titleView = dialog.findViewById(IdRes.languageDialogTitle);
        RecyclerView recyclerView = dialog.findViewById(IdRes.languageRecycler);

        if (words != null) {
            titleView.setText(words.change_language);
        }

        LanguageAdapter languageAdapter = new LanguageAdapter(languages, this, new ChangeLanguageClickListener() {

            @Override
            public void onCLItemClick(int position, Language language) {

                AppConstants.currentLanguage = language;
                preferences.putObject("selected_language_data", language);

                applyWords(language.getWords());

                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

                dialog.dismiss();
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(languageAdapter);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Clear the not focusable flag from the window
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Always stores the given words, even null. Labels are rewritten only for a non-null value, so
     * null keeps whatever texts they show now.
     */
    public void applyWords(Words words) {

        this.words = words;

        if (words != null) {

            parentControlLabel.setText(words.parent_control);
            languageLabel.setText(words.change_language);
            liveCategoryLabel.setText(words.hide_live_category);
            themeLabel.setText(words.change_theme);
            vodCategoryLabel.setText(words.hide_vod_category);
            clearCacheLabel.setText(words.clear_cache);
            seriesCategoryLabel.setText(words.hide_series_category);
            liveSortLabel.setText(words.live_sort);
            streamFormatLabel.setText(words.stream_format);

        }
    }

    /**
     * Adds or removes a newly built StoredCategory in the list chosen by categoryType. A type
     * outside 0 to 2 changes nothing. ArrayList.remove(Object) matches by equals, so removal finds
     * the stored entry only if StoredCategory equality covers the fields set in toStoredCategory.
     * add does not check whether an equal entry is already present.
     */
    private void updateHiddenCategory(int position) {

        if (categories.get(position).isHidden()) {

            // If the category is hidden, add it to the corresponding list
            if (categoryType == 0) {

                liveHiddenCategories.add(toStoredCategory(categories.get(position)));
            } else if (categoryType == 1) {

                vodHiddenCategories.add(toStoredCategory(categories.get(position)));
            } else if (categoryType == 2) {

                seriesHiddenCategories.add(toStoredCategory(categories.get(position)));
            }
        } else {

            // If the category is visible, remove it from the corresponding list
            if (categoryType == 0) {

                liveHiddenCategories.remove(toStoredCategory(categories.get(position)));
            } else if (categoryType == 1) {

                vodHiddenCategories.remove(toStoredCategory(categories.get(position)));
            } else if (categoryType == 2) {

                seriesHiddenCategories.remove(toStoredCategory(categories.get(position)));
            }
        }
    }

    /**
     * Builds the persisted form from id, name and parent id, tagged with the current
     * AppConstants.portalUrl (the server domain).
     */
    private StoredCategory toStoredCategory(Category category) {

        return new StoredCategory(category.getCategory_id(), category.getCategory_name(), category.getParent_id(), AppConstants.portalUrl);
    }

    /**
     * Gson turns each list into a JSON array string, where an empty list becomes "[]". They are
     * stored under the same keys that App.loadStoredCategories reads in onCreate.
     */
    private void saveCategories() {

        Gson serializer = new Gson();

        preferences.putString("live_category_data", serializer.toJson(liveHiddenCategories));
        preferences.putString("vod_category_data", serializer.toJson(vodHiddenCategories));
        preferences.putString("series_category_data", serializer.toJson(seriesHiddenCategories));
    }

    /**
     * Sort-order picker over liveSortings. Each tap goes to sortLiveChannels, which decides
     * whether the dialog closes.
     */
    private void showLiveSortDialog() {

        final Dialog dialog = new Dialog(this, StyleRes.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutRes.dialogLiveSort);

        TextView titleView = dialog.findViewById(IdRes.liveSortDialogTitle);
        RecyclerView recyclerView = dialog.findViewById(IdRes.liveSortRecycler);

        if (words != null) {
            titleView.setText(words.live_sort);
        }

        SortingAdapter sortingAdapter = new SortingAdapter(liveSortings, this, new LiveSortingClickListener() {
            @Override
            public void onLSItemClick(int position, LiveSorting liveSorting) {

                sortLiveChannels(dialog, position, liveSorting);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortingAdapter);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Clear the not focusable flag from the window
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Makes one sorting option the only selected one, publishes the list through
     * AppConstants.liveSortingList, and rebuilds or reorders AppConstants.liveStreamList.
     * Picking the option that is already selected returns at once, so nothing is re-sorted and the
     * dialog stays open.
     */
    public void sortLiveChannels(Dialog dialog, int position, LiveSorting sorting) {

        if (sorting.isSelected()) { //item is already selected, so do nothing

            return;
        }

        for (LiveSorting sort : liveSortings) {

            sort.setSelected(false);
        }

        // Marks the item by index in liveSortings; the sorting argument is used for the early
        // return and the saved name.
        liveSortings.get(position).setSelected(true);

        // Publishes this same list object, so AppConstants and this screen share one list from
        // here on.
        AppConstants.liveSortingList = liveSortings;
        // Kept for the next start: SplashActivity.setupLiveSorting reads it back.
        preferences.putString("live_sorting_channel", sorting.name);

        // With no default channel list there is nothing to reorder; the new selection stays saved
        // and the dialog closes.
        if (AppConstants.defaultLiveStreamList == null) {

            dialog.dismiss();
            return;
        }

        // Index 0 rebuilds liveStreamList from defaultLiveStreamList, copying each Content, so the
        // later in-place sorts never reorder defaultLiveStreamList itself. Indices 1 and 2 sort
        // whatever liveStreamList already holds.
        if (position == 0) { //Get original sorting

            AppConstants.liveStreamList = new ArrayList<>();

            for (Content content : AppConstants.defaultLiveStreamList) {

                AppConstants.liveStreamList.add(new Content(content));
            }

        } else if (position == 1) { //alphabet ascending

            // Case-insensitive ascending order by name: ["b", "A", "c"] becomes ["A", "b", "c"].
            // Collections.sort is stable, so names equal ignoring case keep their previous
            // relative order.
            Collections.sort(AppConstants.liveStreamList, (content, other) -> {
                String name1 = content.getName();
                String name2 = other.getName();

                return name1.compareToIgnoreCase(name2);
            });

        } else if (position == 2) { //alphabet descending

            // reverseOrder wraps the same comparator and flips its result, so the same example
            // becomes ["c", "b", "A"].
            Collections.sort(AppConstants.liveStreamList, Collections.reverseOrder((content, other) -> {
                String name1 = content.getName();
                String name2 = other.getName();

                return name1.compareToIgnoreCase(name2);
            }));
        }


        dialog.dismiss();
    }

    /**
     * Stream-format picker with the same one-selected rule as the sort list, but without an early
     * return: tapping the current format saves it again. The tapped format is stored as an object
     * under "selected_live_stream_format", and its name goes to AppConstants.selectedStreamFormat.
     */
    private void showStreamFormatDialog() {

        final Dialog dialog = new Dialog(this, StyleRes.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutRes.dialogStreamFormat);

        TextView titleView = dialog.findViewById(IdRes.streamFormatDialogTitle);
        RecyclerView recyclerView = dialog.findViewById(IdRes.streamFormatRecycler);

        if (words != null) {
            titleView.setText(words.stream_format);
        }

        StreamFormatAdapter streamFormatAdapter = new StreamFormatAdapter(streamFormats, this, new StreamFormatClickListener() {
            @Override
            public void onSFItemClick(int position, StreamFormats streamFormat) {

                for (StreamFormats format : streamFormats) {

                    format.setSelected(false);
                }

                // Flags the item by index in streamFormats, while the stored object and name come
                // from the streamFormat argument.
                streamFormats.get(position).setSelected(true);

                AppConstants.streamFormatList = streamFormats;

                //also save selected stream format
                preferences.putObject("selected_live_stream_format", streamFormat);

                AppConstants.selectedStreamFormat = streamFormat.getName();

                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

                dialog.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(streamFormatAdapter);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Clear the not focusable flag from the window
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Runs on the thread started by runClearCacheAsync. It deletes every row from the six DAOs,
     * clears the PreferenceStore, starts a fresh task at the app's launcher activity, and ends the
     * process with status 0.
     */
    public void restartApp(Dialog dialog) {
        // Perform database clear operations on this background thread
        database.getChannelDao().deleteAll();
        database.getMovieFavouriteDao().deleteAll();
        database.getSeriesFavouriteDao().deleteAll();
        database.getMovieRecentDao().deleteAll();
        database.getSeriesRecentDao().deleteAll();
        database.getRecentDao().deleteAll();

        // Clear the stored preferences
        preferences.clear();

        // The package's launch intent names the launcher activity to restart at.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        // Create a task to restart the app
        Intent restartIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
        // makeRestartActivityTask sets FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK. The
        // new-task flag lets the application context start an activity.
        context.startActivity(restartIntent);

        // Exit the current process
        Runtime.getRuntime().exit(0);
        dialog.dismiss();
    }

    /**
     * Starts restartApp on a new plain thread, so the Room deletes run off the main thread. Room
     * rejects main-thread queries unless the database was built to allow them.
     */
    public void runClearCacheAsync(Dialog dialog, View v) {
        Runnable clearCacheTask = new Runnable() {

            @Override
            public void run() {

                restartApp(dialog);
            }
        };

        // Create a thread to run the async task
        Thread clearCacheThread = new Thread(clearCacheTask);
        clearCacheThread.start(); // This will start the task on a background thread
    }

}
