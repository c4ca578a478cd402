/*
 * Settings screen where a fixed side menu of eight entries drives one content panel at a time,
 * chosen in onSettingSelected after hideAllPanels. Panels read lists and the current theme,
 * language and stream format from static AppConstants fields, and each choice is written back both
 * there and into a PreferenceStore. Hidden categories are kept in three per-type lists that are
 * loaded in onCreate and saved as JSON in onStop. onCreate builds the binding before any view
 * work, and preferenceStore exists only from a later step, so only click handlers and onStop use
 * it. Clearing the cache empties database tables and preferences, relaunches the app and exits the
 * process.
 */
package com.belnerel.playeriptvsolutions.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryAdapter2;
import adapters.LanguageAdapter;
import adapters.SettingsAdapter;
import adapters.StreamFormatAdapter;
import adapters.ThemeAdapter;

import app.settings.AppConstants;
import app.view.binding.FormScreenBinding;

import com.belnerel.playeriptvsolutions.preferences.PreferenceStore;

import com.belnerel.playeriptvsolutions.App;
import com.belnerel.playeriptvsolutions.R;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.RoomDb;
import com.belnerel.playeriptvsolutions.Models.Category;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.belnerel.playeriptvsolutions.Models.SettingsItem;
import com.belnerel.playeriptvsolutions.Models.StoredCategory;
import com.belnerel.playeriptvsolutions.Models.StreamFormats;
import com.belnerel.playeriptvsolutions.Models.Themes;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import com.google.gson.Gson;

import com.belnerel.playeriptvsolutions.Listener.ChangeLanguageClickListener;
import com.belnerel.playeriptvsolutions.Listener.ChangeThemeClickListener;
import com.belnerel.playeriptvsolutions.Listener.StreamFormatClickListener;

public class SettingActivityNew extends AppCompatActivity implements SettingsAdapter.SettingListener {
    /**
     * Application context set in onCreate, used for toasts and for building the relaunch intent.
     */
    Context context;
    private FormScreenBinding binding;
    private PreferenceStore preferenceStore;
    /**
     * Translated labels for the current language, replaced by every showSettingsMenu call; null
     * means the menu uses its English fallbacks and panels leave their titles unchanged.
     */
    private Words words;
    /**
     * Working list for the open category panel, cleared and refilled by each showXxxCategories
     * method; addAll puts the same Category objects that AppConstants holds into it, so setHidden
     * changes those shared objects too.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private ArrayList<Themes> themes = new ArrayList<>();
    private ArrayList<Language> languages = new ArrayList<>();
    private RoomDb database;
    /**
     * Selects the hidden list that a toggle writes to: 0 live, 1 VOD, 2 series. It is set by
     * whichever showXxxCategories method opened the panel.
     */
    private int categoryType = 0;
    /**
     * Hidden categories per type; onCreate replaces them with the stored lists, and onStop writes
     * them back as JSON under the same three keys.
     */
    private ArrayList<StoredCategory> hiddenLiveCategories = new ArrayList<>();
    private ArrayList<StoredCategory> hiddenVodCategories = new ArrayList<>();
    private ArrayList<StoredCategory> hiddenSeriesCategories = new ArrayList<>();
    private ArrayList<Object> savedCategories = new ArrayList<>();
    private ArrayList<StreamFormats> streamFormats = new ArrayList<>();
    private SettingsAdapter settingsAdapter = null;
    /**
     * The adapters are kept in fields so their own click listeners can call notifyDataSetChanged
     * on them after a choice.
     */
    private ThemeAdapter themeAdapter = null;
    private LanguageAdapter languageAdapter = null;
    private StreamFormatAdapter streamFormatAdapter = null;

    private void setupClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackButtonClicked);
    }

    /**
     * Every stored entry carries AppConstants.portalUrl (the server domain) in its last field, so
     * add and remove compare against entries built the same way.
     */
    private StoredCategory toStoredCategory(Category category) {
        return new StoredCategory(
                category.getCategory_id(),
                category.getCategory_name(),
                category.getParent_id(),
                AppConstants.portalUrl
        );
    }

    /**
     * Hides the three panel containers so the caller can show exactly one; recyclerPrimary keeps
     * its old adapter until the next list panel replaces it.
     */
    private void hideAllPanels() {
        binding.clearCacheLayout.setVisibility(View.GONE);
        binding.layoutParentalControls.setVisibility(View.GONE);
        binding.recyclerViewLayout.setVisibility(View.GONE);
    }

    /**
     * Copies themes and languages from AppConstants; with a null or empty source the list stays
     * empty, and that panel shows no rows.
     */
    private void loadStoredLists() {
        if (AppConstants.themeList != null && !AppConstants.themeList.isEmpty()) {
            themes = new ArrayList<>(AppConstants.themeList);
        }

        if (AppConstants.languageList != null && !AppConstants.languageList.isEmpty()) {
            languages = new ArrayList<>(AppConstants.languageList);
        }
    }

    /**
     * Serializes each hidden list to JSON under the keys onCreate loads from; an empty list is
     * saved as an empty JSON array.
     */
    private void saveCategoryData() {
        Gson serializer = new Gson();
        preferenceStore.putString("live_category_data", serializer.toJson(hiddenLiveCategories));
        preferenceStore.putString("vod_category_data", serializer.toJson(hiddenVodCategories));
        preferenceStore.putString("series_category_data", serializer.toJson(hiddenSeriesCategories));
    }

    /**
     * Shared by the three category panels. The row callback passes its position to
     * toggleCategoryHidden, which indexes the categories field, so adapter positions must match
     * that list.
     */
    private void showCategoryList() {
        if (words != null) {
            if (words.unselect_categories != null && !words.unselect_categories.isEmpty()) {
                binding.title.setText(words.unselect_categories);
            } else {
                binding.title.setText("Unselect categories you want to hide");
            }
        }
        binding.recyclerViewLayout.setVisibility(View.VISIBLE);
        CategoryAdapter2 categoryAdapter = new CategoryAdapter2(categories, this, (position, category) -> toggleCategoryHidden(binding.recyclerPrimary, position, category));
        binding.recyclerPrimary.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerPrimary.setAdapter(categoryAdapter);
    }

    private void showLanguageList() {
        // Show Language Items
        if (words != null) {
            binding.title.setText(words.change_language);
        }
        if (binding.recyclerViewLayout != null) {
            binding.recyclerViewLayout.setVisibility(View.VISIBLE);
        }
        // Picking a language stores it globally and in preferences, then rebuilds the side menu
        // with its words and setfocus true, so titles switch at once and the language row stays
        // highlighted.
        languageAdapter = new LanguageAdapter(languages, this, new ChangeLanguageClickListener() {
            @Override
            public void onCLItemClick(int position, Language language) {
                // currentLanguage is what onCreate reads to build the menu the next time the
                // screen opens.
                AppConstants.currentLanguage = language;
                preferenceStore.putObject("selected_language_data", language);
                showSettingsMenu(language.getWords(), true);
                languageAdapter.notifyDataSetChanged();// Refresh highlighting
            }
        });
        binding.recyclerPrimary.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerPrimary.setAdapter(languageAdapter);
        binding.recyclerPrimary.setItemAnimator(null); // disable animations

    }

    private void showThemeList() {
        // Show Theme Items
        if (words != null) {
            binding.title.setText(words.change_theme);
        }
        binding.recyclerViewLayout.setVisibility(View.VISIBLE);
        themeAdapter = new ThemeAdapter(themes, this, new ChangeThemeClickListener() {
            @Override
            public void onCTItemClick(int position, Themes theme) {
                // Set before loadThemeImage, which reads currentTheme to choose the image.
                AppConstants.currentTheme = theme;
                preferenceStore.putObject("selected_theme_data", theme);
                loadThemeImage();
                themeAdapter.notifyDataSetChanged();// Refresh highlighting
            }
        });
        binding.recyclerPrimary.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerPrimary.setAdapter(themeAdapter);
        binding.recyclerPrimary.setItemAnimator(null); // disable animations

    }

    private void showCacheClearDialog(SettingsItem settingsItem) {
        Words word = words;
        binding.clearCacheLayout.setVisibility(View.VISIBLE);
        if (word != null) {
            binding.title.setText(word.confirm_cache_clear);
            binding.okButton.setText(word.yes);
            binding.cancelButton.setText(word.no);
            binding.tvClearCacheDesc.setText(word.cache_clear_desc);
        }
        binding.clearCacheLayout.setVisibility(View.VISIBLE);
        binding.okButton.setOnClickListener(v -> startCacheClear());
        binding.cancelButton.setOnClickListener(v -> SettingActivityNew.this.finish());
    }

    private void showStreamFormats() {
        if (words != null) {
            binding.title.setText(words.stream_format);
        }
        binding.recyclerViewLayout.setVisibility(View.VISIBLE);
        streamFormatAdapter = new StreamFormatAdapter(streamFormats, this, new StreamFormatClickListener() {
            @Override
            public void onSFItemClick(int position, StreamFormats format) {

                // Clears every selected flag before marking the clicked one, so exactly one format
                // is selected; AppConstants.streamFormatList then refers to this same list object.
                for (StreamFormats streamFormat : streamFormats) {
                    streamFormat.setSelected(false);
                }
                streamFormats.get(position).setSelected(true);
                AppConstants.streamFormatList = streamFormats;
                preferenceStore.putObject("selected_live_stream_format", format);
                AppConstants.selectedStreamFormat = format.getName();
                streamFormatAdapter.notifyDataSetChanged();
            }
        });
        binding.recyclerPrimary.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerPrimary.setAdapter(streamFormatAdapter);
        binding.recyclerPrimary.setItemAnimator(null); // disable animations

    }

    /**
     * Reads the flag that toggleCategoryHidden just flipped: true adds the category to the list
     * for categoryType, false removes it. For example, with categoryType 1, hiding position 2
     * appends a new StoredCategory for that category to hiddenVodCategories. Any other
     * categoryType value changes nothing.
     */
    private void updateHiddenCategory(int position) {
        if (categories.get(position).isHidden()) {
            if (categoryType == 0) {
                hiddenLiveCategories.add(
                        toStoredCategory(categories.get(position))
                );
            } else if (categoryType == 1) {
                hiddenVodCategories.add(
                        toStoredCategory(categories.get(position))
                );
            } else if (categoryType == 2) {
                hiddenSeriesCategories.add(
                        toStoredCategory(categories.get(position))
                );
            }
        } else {
            // Removal is given a freshly built entry, not the instance added earlier, so
            // ArrayList.remove matches it only through StoredCategory's equals.
            if (categoryType == 0) {
                hiddenLiveCategories.remove(
                        toStoredCategory(categories.get(position))
                );
            } else if (categoryType == 1) {
                hiddenVodCategories.remove(
                        toStoredCategory(categories.get(position))
                );
            } else if (categoryType == 2) {
                hiddenSeriesCategories.remove(
                        toStoredCategory(categories.get(position))
                );
            }
        }
    }

    /**
     * Reapplies immersive flags to the window's decor view; onWindowFocusChanged calls it on every
     * focus change.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * The live panel fills from AppConstants.liveCategoryList, as written here.
     */
    public void showLiveCategories() {
        // The type is set before showCategoryList so that toggles made in the new panel go to the
        // live list.
        categoryType = 0;
        categories.clear();
        if (AppConstants.liveCategoryList != null) {
            categories.addAll(AppConstants.liveCategoryList);
        }

        showCategoryList();
    }

    public void showVodCategories() {
        categoryType = 1;
        categories.clear();
        if (AppConstants.vodCategoryList != null) {
            categories.addAll(AppConstants.vodCategoryList);
        }

        showCategoryList();
    }

    public void showSeriesCategories() {
        categoryType = 2;
        categories.clear();
        if (AppConstants.seriesCategories != null) {
            categories.addAll(AppConstants.seriesCategories);
        }

        showCategoryList();
    }

    /**
     * Flips the hidden flag first, because updateHiddenCategory decides between add and remove
     * from the new value; it then redraws only that row.
     */
    public void toggleCategoryHidden(RecyclerView recyclerView, int position, Category category) {
        categories.get(position).setHidden(!categories.get(position).isHidden());
        updateHiddenCategory(position);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    public void clearCacheAndRestart() {
        // Clear all tables
        database.getSeriesRecentDao().deleteAll();
        database.getSeriesFavouriteDao().deleteAll();
        database.getRecentDao().deleteAll();
        database.getMovieFavouriteDao().deleteAll();
        database.getMovieRecentDao().deleteAll();
        database.getChannelDao().deleteAll();

        // Clear app shared preferences
        preferenceStore.clear();

        // Restart the activity hierarchy
        Context context = this.context;
        // Builds a task-clearing intent for the app's launch component and starts it before the
        // process exits, so the app opens again from its launcher screen.
        Intent intent = Intent.makeRestartActivityTask(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent());
        context.startActivity(intent);

        // Exit the current process
        Runtime.getRuntime().exit(0);
    }

    /**
     * Started by the confirm button of the cache panel; it runs the clear-and-restart on a new
     * thread.
     */
    public void startCacheClear() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                SettingActivityNew.this.clearCacheAndRestart();
            }
        }).start();
    }

    public void changePassword(EditText currentPswd, EditText newPswd, EditText confirmPswd) {
        // The password lives in its own SharedPreferences file, named by
        // AppConstants.parentControlKey, under the key "password"; an empty string means none has
        // been set yet.
        SharedPreferences prefs = getSharedPreferences(AppConstants.parentControlKey, MODE_PRIVATE);
        Toast toast;

        // Without a stored password the default "0000" has to be entered as current password
        String storedPassword = prefs.getString("password", "");
        // For example, with nothing stored, current 0000, and new and confirm both 1234, both
        // checks pass and 1234 is saved. Each failure shows a toast and returns without saving.
        if (storedPassword.equals("")) {
            if (currentPswd.getText().toString().equals("0000")) {
                if (!newPswd.getText().toString().equals(confirmPswd.getText().toString())) {
                    toast = Toast.makeText(context, "Password not matched!", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

            } else {
                toast = Toast.makeText(context, "Invalid password!", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }


        } else {
            // With a stored password, the current entry must equal it exactly before the new and
            // confirm fields are compared.
            if (!storedPassword.equals(currentPswd.getText().toString())) {
                toast = Toast.makeText(context, "Invalid password!", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            if (!newPswd.getText().toString().equals(confirmPswd.getText().toString())) {
                toast = Toast.makeText(context, "Password not matched!", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
        }

        // Save new password
        SharedPreferences.Editor prefsEdit = prefs.edit();
        // apply writes asynchronously, so the success toast can appear before the value reaches
        // disk.
        prefsEdit.putString("password", newPswd.getText().toString());
        prefsEdit.apply();
        toast = Toast.makeText(context, "New password saved successfully!", Toast.LENGTH_SHORT);
        toast.show();


    }

    /**
     * Picasso loads the default drawable into the background view when no theme is chosen, and
     * otherwise loads the theme's URL.
     */
    public void loadThemeImage() {
        (AppConstants.currentTheme == null ? Picasso.get().load(R.drawable.default_theme) : Picasso.get().load(AppConstants.currentTheme.getUrl())).into(binding.ivBackground);
    }

    // Builds the settings menu; with setfocus the language row becomes the selected one
    public void showSettingsMenu(Words newWords, Boolean setfocus) {
        // Stores the words first so that every panel opened later uses this language.
        this.words = newWords;
        ArrayList<SettingsItem> settingsList = new ArrayList<>();

        // Ids 1 to 8 are what onSettingSelected switches on. Row order follows the ids, so id 6
        // (language) is row 5 and id 1 is row 0. Each label falls back to English when words or
        // that field is null.
        settingsList.add(new SettingsItem(1, (words != null && words.parent_control != null) ? words.parent_control : "Parental Control"));
        settingsList.add(new SettingsItem(2, (words != null && words.hide_live_category != null) ? words.hide_live_category : "Hide Live Categories"));
        settingsList.add(new SettingsItem(3, (words != null && words.hide_vod_category != null) ? words.hide_vod_category : "Hide Vod Categories"));
        settingsList.add(new SettingsItem(4, (words != null && words.hide_series_category != null) ? words.hide_series_category : "Hide Series Categories"));
        settingsList.add(new SettingsItem(5, (words != null && words.change_theme != null) ? words.change_theme : "Change Theme"));
        settingsList.add(new SettingsItem(6, (words != null && words.change_language != null) ? words.change_language : "Change Language"));
        settingsList.add(new SettingsItem(7, (words != null && words.clear_cache != null) ? words.clear_cache : "Clear Cache"));
        settingsList.add(new SettingsItem(8, (words != null && words.stream_format != null) ? words.stream_format : "Stream Format"));

        settingsAdapter = new SettingsAdapter(this, settingsList);
        binding.recyclerSecondary.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerSecondary.setAdapter(settingsAdapter);
        binding.recyclerSecondary.setItemAnimator(null); // disable animations


        // Posted to run after the current main-thread work, so the lookups come after the new
        // adapter is set. getChildAt counts visible children, which equal adapter positions only
        // while the menu is scrolled to the top.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (setfocus) {
                // Update the header texts with the new language
                binding.title.setText(newWords != null ? newWords.change_language : null);
                binding.settings.setText(newWords != null ? newWords.settings : null);
                // Get views safely
                View languageRowView = binding.recyclerSecondary.getChildAt(5);
                View defaultRowView = binding.recyclerSecondary.getChildAt(0);

                TextView languageTextView = null;
                TextView defaultTextView = null;

                if (languageRowView != null) {
                    languageTextView = languageRowView.findViewById(R.id.tvTitle);
                }
                if (defaultRowView != null) {
                    defaultTextView = defaultRowView.findViewById(R.id.tvTitle);
                }

                // Apply selection to language row
                if (languageTextView != null) {
                    languageTextView.setSelected(true);

                    // Deselect the default "Parental Control" row
                    defaultTextView.setSelected(false);
                    settingsAdapter.notifyItemChanged(5);
                    settingsAdapter.notifyItemChanged(0);
                    // Recorded so that onKeyDown returns focus to the language row.
                    settingsAdapter.selectedPosition = 5;

                }
            }
        });
        // On the first build, the first row is highlighted after a one-second delay; that row
        // matches the parental control panel that onCreate shows.
        if (!setfocus) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    View defaultRowView = binding.recyclerSecondary.getChildAt(0);
                    TextView defaultTextView = null;
                    if (defaultRowView != null) {
                        defaultTextView = defaultRowView.findViewById(R.id.tvTitle);
                    }
                    if (defaultTextView != null) {
                        defaultTextView.setSelected(true);
                        settingsAdapter.notifyItemChanged(0);
                    }
                }
            }, 1000);

        }
    }

    /**
     * The two button labels fall back to English when their word is null or empty; other labels
     * are set from words only when words exists.
     */
    public void showParentControl() {
        binding.layoutParentalControls.setVisibility(View.VISIBLE);
        if (words != null) {
            binding.title.setText(words.parent_control);
            binding.tvPassword.setText(words.parent_pass);
            binding.tvNewPassword.setText(words.net_pass);
            binding.tvConfirmPassword.setText(words.confirm_password);

            if (words.save_and_update == null || words.save_and_update.isEmpty()) {
                binding.saveButton.setText("Save and update");
            } else {
                binding.saveButton.setText(words.save_and_update);
            }

            if (words.clear == null || words.clear.isEmpty()) {
                binding.clearButton.setText("Clear");
            } else {
                binding.clearButton.setText(words.clear);
            }
        }
        // Inputs map as etPrevPassword current, etNewPassword new, etConfirmPassword confirmation,
        // matching changePassword's parameter order.
        binding.saveButton.setOnClickListener(view -> changePassword(binding.etPrevPassword, binding.etNewPassword, binding.etConfirmPassword));
        // Clear only empties the three input fields; the stored password is unchanged.
        binding.clearButton.setOnClickListener(view -> {
            binding.etPrevPassword.setText("");
            binding.etNewPassword.setText("");
            binding.etConfirmPassword.setText("");
        });


    }

    /**
     * Called by SettingsAdapter with the clicked item and the previously selected position. The
     * old row is unhighlighted, all panels are hidden, and then the panel for the item's id is
     * shown. An id outside 1 to 8 leaves every panel hidden.
     */
    @Override
    public void onSettingSelected(SettingsItem settingsItem, int clickPosition, int previousPosition, View view) {

        TextView previousTextView = null;
        // previousPosition is used as a visible-child index; if that row is off screen nothing is
        // found here, and the adapter clears its highlight when it rebinds it.
        View previousView = binding.recyclerSecondary.getChildAt(previousPosition);
        if (previousView != null) {
            previousTextView = previousView.findViewById(R.id.tvTitle);
        }
        if (previousTextView != null) {
            previousTextView.setSelected(false);
            // Makes the adapter rebind the previous row so its drawn state matches the cleared
            // selection.
            settingsAdapter.notifyItemChanged(previousPosition);
        }

        // Hide all panels first
        hideAllPanels();
        // Handle click based on setting ID
        if (settingsItem.getId() == 1) {
            // Show panel 1 (Parental Control)
            showParentControl();
        } else if (settingsItem.getId() == 2) {
            // Show panel 2 (Hidden Live Categories)
            showLiveCategories();
        } else if (settingsItem.getId() == 3) {
            // Show panel 3 (Hidden Vod Categories)
            showVodCategories();
        } else if (settingsItem.getId() == 4) {
            // Show panel 4 (Hidden Series Categories)
            showSeriesCategories();
        } else if (settingsItem.getId() == 5) {
            // Show panel 5 (Change Theme)
            showThemeList();
        } else if (settingsItem.getId() == 6) {
            // Show panel 6 (Change Language)
            showLanguageList();
        } else if (settingsItem.getId() == 7) {
            // Show panel 7 (Clear Cache)
            showCacheClearDialog(settingsItem);
        } else if (settingsItem.getId() == 8) {
            // Show panel 8 (Stream Format)
            showStreamFormats();
        }
    }

    /**
     * Only finishes the activity; the hidden categories are saved by onStop, not here.
     */
    public void onBackButtonClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features must be set before content is
        // added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = FormScreenBinding.inflate(getLayoutInflater());
        context = getApplicationContext();
        setContentView(binding.getRoot());
        // Full-screen immersive flags on the root container; hideSystemUi reapplies a subset of
        // them when focus changes.
        binding.containerConstraint.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        loadThemeImage();
        // The menu is built with setfocus false, so row 0 is highlighted after the delay.
        if (AppConstants.currentLanguage != null) {
            showSettingsMenu(AppConstants.currentLanguage.getWords(), false);

        } else {
            showSettingsMenu(null, false);
        }
        if (AppConstants.vodCategoryList != null) {
            savedCategories.addAll(AppConstants.vodCategoryList);
        }
        // Copies the stream formats so the format panel has rows; the format objects stay shared
        // with AppConstants.
        if (AppConstants.streamFormatList != null) {
            streamFormats.addAll(AppConstants.streamFormatList);
        }
        if (words != null) {
            binding.settings.setText(words.settings);
        }
        // preferenceStore is created only here, after the menu is built, so nothing above this
        // line may use it.
        database = RoomDb.getInstance(this);
        preferenceStore = new PreferenceStore(this);
        // Replaces the empty initial lists with stored ones, read from the same keys that
        // saveCategoryData writes.
        hiddenLiveCategories = App.loadStoredCategories(preferenceStore, "live_category_data");
        hiddenVodCategories = App.loadStoredCategories(preferenceStore, "vod_category_data");
        hiddenSeriesCategories = App.loadStoredCategories(preferenceStore, "series_category_data");
        setupClickListeners();
        // The parental control panel is the one shown at start, matching the row highlighted by
        // showSettingsMenu.
        showParentControl();
        // Runs last; the theme and language panels open only on a click, which comes after this.
        loadStoredLists();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Handles only DPAD_LEFT, and not while the clear or OK button has focus; focus then jumps
        // back to the selected menu row. For example, selectedPosition 5 focuses the rl_main view
        // of visible child 5.
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || binding.clearButton.hasFocus() || binding.okButton.hasFocus()) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        int selectedPosition = settingsAdapter.selectedPosition;
        // A position outside the adapter range, or a row not currently on screen, falls back to
        // default key handling.
        if (selectedPosition < 0 || selectedPosition >= settingsAdapter.getItemCount()) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        View childAt = binding.recyclerSecondary.getChildAt(selectedPosition);
        ConstraintLayout constraintLayout = null;
        if (childAt != null) {
            constraintLayout = childAt.findViewById(R.id.rl_main);
        }
        if (constraintLayout == null) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        constraintLayout.requestFocus();
        return true;
    }

    @Override
    public void onStop() {
        // Saving before super keeps hidden-category changes whenever the activity stops, including
        // after finish.
        saveCategoryData();
        super.onStop();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies immersive mode because the system bars can return when the window regains
        // focus.
        hideSystemUi();
    }
}
