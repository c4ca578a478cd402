/*
 * Shows the app's home screen: menu tiles that open the player in live, movie or series mode,
 * change the playlist, open settings, reload or exit, plus a clock, a version line and an account
 * summary. onCreate binds the views, starts the clock timer and wires the click handlers. onResume
 * reloads the logo and, when AppConstants holds a language, passes its Words to bindWords, which
 * fills the labels and then calls updateExpiry. State is read from AppConstants statics
 * (currentTheme, currentPlaylist, pageIndex, expiryDate, currentLanguage, userAgent, username),
 * and the account dialog reuses the Words cached by bindWords.
 */
package com.belnerel.playeriptvsolutions.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.StringRes;
import com.belnerel.playeriptvsolutions.StyleRes;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.settings.AppConstants;

/**
 * Back presses never close this screen directly: they open the same exit dialog as the exit tile.
 */
public class HomeActivity extends AppCompatActivity {

    // Ui.
    private AppCompatImageView logoImage;
    /**
     * playlistNameText is shown only when the current playlist has a non-empty name, and
     * expiryText's text and visibility are both decided by updateExpiry from pageIndex.
     */
    TextView playlistNameText, expiryText;

    /**
     * Menu tiles; each one gets its click handler in setClickListeners, so these must be bound
     * before that call.
     */
    LinearLayout liveTvLayout, moviesLayout, accountInfoLayout, seriesLayout, changePlaylistLayout;
    RelativeLayout settingsLayout, reloadLayout, exitLayout;

    /**
     * Most of these labels are filled from Words in bindWords. clockText is rewritten every second
     * by startClock, and versionText is set once in onCreate.
     */
    TextView liveTvText, moviesText, accountInfoText, seriesText,
            changeM3uText, settingsText, reloadText, exitText,
            clockText, versionText, welcomeText;

    /**
     * Clicking the banner hides it for the life of this activity instance, since nothing stores
     * that choice or shows it again.
     */
    LinearLayout bannerLayout;

    // Objects.
    private Words words;
    /**
     * Application context, set in onCreate before anything uses it. It serves intents, inflation
     * and resource lookups, while both dialogs are built on the activity itself.
     */
    Context appContext;
    /**
     * Set by startClock and kept so onDestroy can cancel it; onDestroy assumes onCreate already
     * assigned it.
     */
    private CountDownTimer clockTimer;

    /**
     * With no theme the bundled default logo is loaded; otherwise Picasso loads the theme URL into
     * the image asynchronously. It runs in onCreate and again on every resume, so a theme chosen
     * on another screen shows when the user comes back.
     */
    private void loadLogo() {
        if (AppConstants.currentTheme == null) {
            Picasso.get().load(DrawableRes.default_logo)
                    .into(logoImage);
        } else {
            Picasso.get().load(AppConstants.currentTheme.getUrl())
                    .into(logoImage);
        }
    }

    /**
     * Caches mWords in the words field even when it is null, which leaves the dialog labels
     * unbound. A null argument also leaves every home label as it was and skips updateExpiry.
     */
    private void bindWords(Words mWords) {
        this.words = mWords;
        if (mWords !=  null) {
            liveTvText.setText(mWords.live_tv);
            moviesText.setText(mWords.movies);
            accountInfoText.setText(mWords.account_info);
            seriesText.setText(mWords.series);
            changeM3uText.setText(mWords.change_m3u);
            settingsText.setText(mWords.settings);
            reloadText.setText(mWords.reload);
            exitText.setText(mWords.exit);
            // Set Welcome
            if (!mWords.welcome.isEmpty()) {
                welcomeText.setText(mWords.welcome);
            } else {
                // An empty welcome translation falls back to the home_welcome string resource; the
                // playlist line below follows the same rule with home_playlist_name.
                welcomeText.setText(getString(StringRes.home_welcome));
            }
            // Set Playlist Name
            if(!AppConstants.currentPlaylist.getPlaylistName().isEmpty()) {
                playlistNameText.setVisibility(View.VISIBLE);
                if (!mWords.playlist_name.isEmpty()) {
                    // Example: playlist_name "List" and playlist "Home" produce "List: Home".
                    playlistNameText.setText(mWords.playlist_name + ": " + AppConstants.currentPlaylist.getPlaylistName());
                } else {
                    playlistNameText.setText(getString(StringRes.home_playlist_name, AppConstants.currentPlaylist.getPlaylistName()));
                }
            } else {
                playlistNameText.setVisibility(View.GONE);
            }
            updateExpiry(mWords);
        }
    }

    private void setVersionText() {
        // Fills the home_version format string with the fixed values 21 and "1.2.1" as its two
        // arguments.
        versionText.setText(getString(StringRes.home_version, String.valueOf(21), "1.2.1"));
    }

    /**
     * Builds a new cancelable dialog on every call. The two value rows always show userAgent and
     * username, but labels, status and the third row are set only when words is non-null, that is,
     * after onResume has bound a language; otherwise those views keep their layout text.
     */
    private void showAccountDialog() {
        final Dialog dialog = new Dialog(HomeActivity.this, StyleRes.homeDialog);
        // It must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutRes.dialog_account_info);
        // views
        TextView macValueText = dialog.findViewById(IdRes.account_mac_value);
        TextView deviceKeyValueText = dialog.findViewById(IdRes.account_device_key_value);
        TextView statusValueText = dialog.findViewById(IdRes.account_status_value);
        TextView expiryValueText = dialog.findViewById(IdRes.account_expiry_value);
        TextView macLabelText = dialog.findViewById(IdRes.account_mac_label);
        TextView deviceKeyLabelText = dialog.findViewById(IdRes.account_device_key_label);
        TextView statusLabelText = dialog.findViewById(IdRes.account_status_label);
        TextView expiryLabelText = dialog.findViewById(IdRes.account_expiry_label);
        TextView titleText = dialog.findViewById(IdRes.account_title);
        TextView okButton = dialog.findViewById(IdRes.account_ok);
        // set text
        macValueText.setText(AppConstants.userAgent);
        deviceKeyValueText.setText(AppConstants.username);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 7); // Adding 7 days
        c.getTime();
        Calendar.getInstance().getTime();
        if (words != null) {
            macLabelText.setText(words.mac_address);
            deviceKeyLabelText.setText(words.device_key);
            statusLabelText.setText(words.account_status);
            expiryLabelText.setText(words.expire_date);
            titleText.setText(words.user_account);
            okButton.setText(words.ok);

            String lifetime;
            // The third row follows the same pageIndex split as updateExpiry. It shows the
            // lifetime for 2 and the expiry date for 1 (activated) or 0, and is hidden otherwise.
            if (AppConstants.pageIndex == 2) {
                if(words.lifetime.isEmpty()) {
                    lifetime = getString(StringRes.home_lifetime);
                } else {
                    lifetime = words.lifetime;
                }
                expiryValueText.setText(lifetime);
            } else if (AppConstants.pageIndex == 1 || AppConstants.pageIndex == 0) {
                lifetime = AppConstants.expiryDate;
                expiryValueText.setText(lifetime);
            }else {
                expiryValueText.setVisibility(View.GONE);
            }
            // status
            String status;
            // Status reads trial only for pageIndex 0. Every other value, including 2 and unknown
            // ones, reads active, and an empty translation falls back to the string resource.
            if (AppConstants.pageIndex == 0) {
                if(words.trial.isEmpty()) {
                    status = getString(StringRes.home_status_trial);
                } else {
                    status = words.trial;
                }
            } else {
                if(words.active.isEmpty()) {
                    status = getString(StringRes.home_status_active);
                } else {
                    status = words.active;
                }
            }
            statusValueText.setText(status);
        }
        // The OK button starts focused and selected, so key navigation and the confirm key act on
        // it at once.
        okButton.requestFocus();
        okButton.setSelected(true);
        okButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private void startClock() {
        // The timer runs for 10000000 ms, about 2 h 46 min, and ticks every second. When it
        // finishes, onFinish starts it again, so the clock keeps updating until onDestroy
        // cancels it.
        clockTimer = new CountDownTimer(10000000, 1000) {
            @Override
            public void onTick(long millis) {
                // hh:mm a gives 12-hour time with the locale's AM/PM marker, so 14:05 shows as
                // "02:05 PM". A new formatter is built on each tick.
                clockText.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date()));
            }
            @Override
            public void onFinish() { start(); }
        }.start();
    }

    //----------------------------------------- Actions -----------------------------------------//
    private void setClickListeners() {
        // The tiles use method references, so each handler receives the clicked view; the exit
        // tile ignores it and goes to the same dialog as the back key.
        liveTvLayout.setOnClickListener(this::openLiveTv);
        moviesLayout.setOnClickListener(this::openMovies);
        seriesLayout.setOnClickListener(this::openSeries);
        accountInfoLayout.setOnClickListener(this::openAccountInfo);
        changePlaylistLayout.setOnClickListener(this::openChangePlaylist);
        settingsLayout.setOnClickListener(this::openSettings);
        reloadLayout.setOnClickListener(this::reloadApp);
        exitLayout.setOnClickListener(v -> showExitDialog());
        bannerLayout.setOnClickListener(this::hideBanner);
    }

    private void exitApp(Dialog dialog, View view) {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity. The dialog is then dismissed so its window is not left attached to the
        // finishing activity.
        finishAffinity();
        dialog.dismiss();
    }

    /**
     * Static because it touches only the dialog it is given, never the activity.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Public and also overwrites the cached words field, so a call here changes what a later
     * account dialog shows.
     */
    public void updateExpiry(Words mWords) {
        Calendar c = Calendar.getInstance();
        Date currentDate = c.getTime();
        c.add(Calendar.DATE, 7); // Adding 7 days
        // Both dates come from one Calendar, seven calendar days apart; the pageIndex 0 branch
        // turns that gap into a day count.
        Date twoWeeksDate = c.getTime();

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        fmt.format(twoWeeksDate);

        // Made visible first so that a line hidden earlier by an unknown pageIndex comes back once
        // pageIndex matches a case.
        expiryText.setVisibility(View.VISIBLE);

        words = mWords;
        // The expiry line depends on pageIndex. For 2 it shows a lifetime text, for 1 (activated)
        // the expiry date, and for 0 a day count. Any other value hides the line.
        if (AppConstants.pageIndex == 2) {
            if (words == null) {
                expiryText.setText(getString(StringRes.home_account_valid_for, getString(StringRes.home_lifetime)));
            } else {
                // Both account_valid_for and lifetime must be non-empty to build the translated
                // text; if either is empty, the whole line uses the resource fallback.
                if (words.account_valid_for.isEmpty() || words.lifetime.isEmpty()) {
                    expiryText.setText(getString(StringRes.home_account_valid_for, getString(StringRes.home_lifetime)));
                } else {
                    String expiry = words.account_valid_for + " " + words.lifetime;
                    expiryText.setText(expiry);
                }
            }
        } else if (AppConstants.pageIndex == 1) {
            if (words == null) {
                // Without words, the expiry date goes into the same home_account_valid_for
                // resource used by the other cases.
                expiryText.setText(getString(StringRes.home_account_valid_for, AppConstants.expiryDate));
            } else {
                if (words.acount_valid_until.isEmpty()) {
                    expiryText.setText(getString(StringRes.home_account_valid_for, AppConstants.expiryDate));
                } else {
                    // The translated form joins acount_valid_until and expiryDate with one space,
                    // for example "Valid until" plus the stored date string exactly as given.
                    String expiry = words.acount_valid_until + " " + AppConstants.expiryDate;
                    expiryText.setText(expiry);
                }
            }
        } else if (AppConstants.pageIndex == 0) {

            // currentDate and twoWeeksDate come from one Calendar read, seven calendar days apart,
            // so the count is 7 (6 if the clocks move forward for daylight saving within them).
            long diff = twoWeeksDate.getTime() - currentDate.getTime();
            // TimeUnit.DAYS.convert truncates, so a difference of 6 days and 23 hours gives 6, not
            // 7.
            long daysBetweenTwoWeeks = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

            String days;
            // The singular is used only for a count of 1 or less. Both "day" and "days" are fixed
            // English text, not taken from Words.
            if (daysBetweenTwoWeeks > 1) {
                days = daysBetweenTwoWeeks + " days";
            } else {
                days = daysBetweenTwoWeeks + " day";
            }

            if (words == null) {
                expiryText.setText(getString(StringRes.home_account_valid_for, days));
            } else {
                if (words.account_valid_for.isEmpty()) {
                    expiryText.setText(getString(StringRes.home_account_valid_for, days));
                } else {
                    String expiry = words.account_valid_for + " " + days;
                    expiryText.setText(expiry);
                }

            }

        } else {
            expiryText.setVisibility(View.GONE);
        }
    }

    public void hideSystemUi() {
        // This runs on every focus change because the
        // system bars can come back after a dialog or other window takes focus.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void showExitDialog() {
        // Texts start from string resources and are replaced by the current language's exit_app,
        // yes and no whenever that language has words. Unlike bindWords, empty translations are
        // used as they are.
        LayoutInflater inflater = LayoutInflater.from(appContext);
        // Inflated with a null parent, so the dialog itself sizes the layout and its root layout_
        // attributes have no effect.
        View alertLayout = inflater.inflate(LayoutRes.dialog_exit, null);

        TextView questionText = alertLayout.findViewById(IdRes.exit_question);
        TextView yesButton = alertLayout.findViewById(IdRes.exit_yes);
        TextView noButton = alertLayout.findViewById(IdRes.exit_no);

        String exit_app = appContext.getResources().getString(StringRes.home_exit_question);
        String yes = appContext.getResources().getString(StringRes.home_yes);
        String no = appContext.getResources().getString(StringRes.home_no);

        Language language = AppConstants.currentLanguage;
        if (language != null) {
            Words languageWords = language.words;
            if (languageWords != null) {
                exit_app = languageWords.exit_app;
                yes = languageWords.yes;
                no = languageWords.no;
            }
        }

        questionText.setText(exit_app);
        yesButton.setText(yes);
        noButton.setText(no);

        // The dialog is built on the activity, not appContext, because it has to attach to this
        // activity's window.
        Dialog dialog = new Dialog(HomeActivity.this);
        dialog.setContentView(alertLayout);

        // Yes closes the app's activities through exitApp; No only dismisses the dialog.
        yesButton.setOnClickListener(v -> exitApp(dialog, v));
        noButton.setOnClickListener(v -> dismissDialog(dialog, v));

        if (dialog.getWindow() != null) {
            // An alpha of 200 out of 255 makes the dialog background about 78% opaque, using the
            // RGB of ColorRes.exit_dialog_background.
            int transparentWhite = Color.argb(200,
                    Color.red(ContextCompat.getColor(appContext, ColorRes.exit_dialog_background)),
                    Color.green(ContextCompat.getColor(appContext, ColorRes.exit_dialog_background)),
                    Color.blue(ContextCompat.getColor(appContext, ColorRes.exit_dialog_background)));
            // The color lookup runs three times, once for each channel; only its RGB is kept, and
            // the fixed alpha replaces the original one.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(transparentWhite));
        }

        dialog.show();
    }

    public void openLiveTv(View view) {
        // The three open methods differ only in the type constant put under categoryTypeKey for
        // PlayerActivity.
        Intent intent = new Intent(appContext, PlayerActivity.class);
        intent.putExtra(AppConstants.categoryTypeKey, AppConstants.typeLiveTv);
        startActivity(intent);
    }

    public void openMovies(View view) {
        Intent intent = new Intent(appContext, PlayerActivity.class);
        intent.putExtra(AppConstants.categoryTypeKey, AppConstants.typeMovie);
        startActivity(intent);
    }

    public void openSeries(View view) {
        Intent intent = new Intent(appContext, PlayerActivity.class);
        intent.putExtra(AppConstants.categoryTypeKey, AppConstants.typeSeries);
        startActivity(intent);
    }

    public void openAccountInfo(View view) {
        // Each click builds a fresh dialog, so it always reflects the current words and pageIndex.
        showAccountDialog();
    }

    public void openChangePlaylist(View view) {
        // Starts the next screen on top of this one, so returning leads to onResume, which rebinds
        // the logo and words.
        Intent intent = new Intent(appContext, ChangePlaylistActivity.class);
        startActivity(intent);
    }

    public void openSettings(View view) {
        Intent intent = new Intent(appContext, SettingActivityNew.class);
        startActivity(intent);
    }

    public void reloadApp(View view) {
        // This activity finishes right after starting SplashActivity, so back from there cannot
        // return to this instance.
        Intent intent = new Intent(appContext, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    public void hideBanner(View view) {
        // Hidden with GONE, so the banner also stops taking layout space.
        bannerLayout.setVisibility(View.GONE);
    }


    //---------------------------------------- Main Methods ---------------------------------------//
    @Override
    public void onBackPressed() {
        // The only way out through back is the exit dialog's Yes, which calls finishAffinity.
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, so this stays above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // Assigned before setContentView and all later setup, because the click handlers and
        // dialogs use it.
        appContext = getApplicationContext();

        setContentView(LayoutRes.activity_home);
        // Hides the status and navigation bars, keeps layout stable, and dims what remains (low
        // profile). Sticky immersive brings the bars back only briefly after a swipe.
        findViewById(IdRes.home_root).setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        logoImage = findViewById(IdRes.home_logo);
        // Loads the logo here so it appears on first display; onResume loads it again.
        loadLogo();

        liveTvLayout = findViewById(IdRes.home_live_tv);
        moviesLayout = findViewById(IdRes.home_movies);
        accountInfoLayout = findViewById(IdRes.home_account_info);
        seriesLayout = findViewById(IdRes.home_series);
        changePlaylistLayout = findViewById(IdRes.home_change_playlist);
        settingsLayout = findViewById(IdRes.home_settings);
        reloadLayout = findViewById(IdRes.home_reload);
        exitLayout = findViewById(IdRes.home_exit);
        clockText = findViewById(IdRes.home_clock);
        bannerLayout = findViewById(IdRes.home_banner);

        liveTvText = findViewById(IdRes.home_live_tv_text);
        moviesText = findViewById(IdRes.home_movies_text);
        accountInfoText = findViewById(IdRes.home_account_info_text);
        seriesText = findViewById(IdRes.home_series_text);
        changeM3uText = findViewById(IdRes.home_change_playlist_text);
        settingsText = findViewById(IdRes.home_settings_text);
        reloadText = findViewById(IdRes.home_reload_text);
        exitText = findViewById(IdRes.home_exit_text);
        versionText = findViewById(IdRes.home_version);
        welcomeText = findViewById(IdRes.home_welcome);
        playlistNameText = findViewById(IdRes.home_playlist_name);
        expiryText = findViewById(IdRes.home_expiry);

        // Runs only after every view is bound, because the clock writes to clockText and the
        // handlers use the fields. The labels are not filled here; the following onResume does
        // that.
        startClock();
        setClickListeners();
        setVersionText();
    }

    @Override
    public void onResume() {
        // Runs after onCreate and whenever the user returns from another screen, so changes made
        // there show here. With no currentLanguage, the labels keep their layout text and the
        // expiry line stays as it was.
        super.onResume();
        loadLogo();
        if (AppConstants.currentLanguage != null) {
            bindWords(AppConstants.currentLanguage.getWords());
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops both the ticks and the restart in onFinish, so the timer no longer
        // updates clockText after the activity is gone.
        clockTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on focus gain and on focus loss alike, because hasFocus is not checked.
        hideSystemUi();
    }
}
