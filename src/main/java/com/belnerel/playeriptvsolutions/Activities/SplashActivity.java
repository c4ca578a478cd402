/*
 * Runs the app's startup screen. It gets a stable device identifier, posts it to the
 * playlist-information service, and fills the shared AppConstants state from the reply: account
 * status, themes, languages, sort and stream-format options, and the provider playlists.
 * showAccountStatus then shows a blocking panel (trial expired, or no own playlist) or calls
 * checkAccount, which checks the provider credentials through player_api.php. An accepted account
 * starts a fixed chain of asynchronous loads: series categories, series, VOD categories, VOD
 * streams, live categories, live streams. Each step moves on whether it succeeds or fails, and the
 * last one opens HomeActivity. Selections saved in PreferenceStore are read in onCreate, so a
 * chosen theme, language and playlist survive restarts.
 */
package com.belnerel.playeriptvsolutions.Activities;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.belnerel.playeriptvsolutions.preferences.PreferenceStore;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.Models.Category;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.belnerel.playeriptvsolutions.Models.LiveSorting;
import com.belnerel.playeriptvsolutions.Models.PlayListData;
import com.belnerel.playeriptvsolutions.Models.StoredCategory;
import com.belnerel.playeriptvsolutions.Models.StreamFormats;
import com.belnerel.playeriptvsolutions.Models.Themes;
import com.belnerel.playeriptvsolutions.StringRes;

import app.settings.AppConstants;
import app.settings.MacAddressStore;
import app.view.binding.PlayerLayoutBinding;

import api.ApiClient;
import api.ApiService;

import com.bumptech.glide.request.target.Target;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.gson.Gson;

import com.bumptech.glide.load.DataSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Values parsed from the information reply are kept in plain fields so later callbacks can read
 * them: checkAccount, PlaylistErrorListener, applyLocalizedTexts and isTrialExpired. Volley
 * delivers its responses on the main thread, so the Volley handlers and the UI code share these
 * fields without locking.
 */
public class SplashActivity extends AppCompatActivity {
    private ApiService apiService;
    /**
     * Backs every saved selection. onCreate reads the keys selected_theme_data,
     * selected_language_data and selected_playlist_data, and the reply handler writes them back,
     * so both sides must use the same key strings.
     */
    public final PreferenceStore storage = new PreferenceStore(this);
    /**
     * Keeps the device identifier so the same value is sent on every launch. onCreate writes to it
     * only when it holds nothing yet.
     */
    MacAddressStore macStore;
    private PlayerLayoutBinding binding;
    /**
     * Language saved by an earlier run. Only its code is compared with the fresh reply, and the
     * matching Language object from the reply replaces it in AppConstants.
     */
    private Language language;

    /**
     * Last word set given to applyLocalizedTexts. showMacNotFound reads it to localise its panel.
     * It stays null until a language is applied, and a null argument also resets it to null.
     */
    private Words words;

    /**
     * Theme saved by an earlier run. When not null it becomes AppConstants.currentTheme even if
     * the reply no longer lists it.
     */
    private Themes currentTheme;

    /**
     * Playlist saved by an earlier run. It is matched by id against the reply's playlists to
     * decide which playlist stays active.
     */
    private PlayListData currentPlaylist;
     /**
      * Day-precision dates written by isTrialExpired. A failed parse leaves them at their previous
      * values.
      */
     Date today,expireDate;

    Context appContext;
    /**
     * domain, username, password and extension describe the chosen provider playlist. deviceKey
     * and expireDateText come from the information reply. PlaylistErrorListener reads domain,
     * username and password from these fields, not from checkAccount's arguments.
     */
    String password,expireDateText,deviceKey,username,domain,extension,macAddress;
    String trialDays;
    /**
     * Raw is_trial value from the reply: 0 is a trial, 1 is activated, 2 is active with no expiry.
     * It is also copied into AppConstants.pageIndex.
     */
    Integer trialType;
    Boolean hasOwnPlaylist;
    /**
     * Set by checkAccount from the scheme of its base URL. PlaylistErrorListener retries over
     * HTTPS only while this is false. checkAccountFallback never changes it.
     */
    boolean useHttps;

    /**
     * Checks provider credentials with a GET to player_api.php on the playlist's base URL, and
     * starts the content chain only when the account is accepted. baseUrl must end with the path
     * separator, because player_api.php is appended directly. Connection failures go to
     * PlaylistErrorListener, which may retry through checkAccountFallback.
     */
    private void checkAccount(String uiUsername, String uiPassword, String baseUrl, final Activity activity) {
        // Drops every cached list so HomeActivity never shows data from the previous account.
        // playlistInvalid stays true until the credentials are accepted.
        AppConstants.liveCategoryList = null;
        AppConstants.liveStreamList = null;
        AppConstants.defaultLiveStreamList = null;
        AppConstants.vodCategoryList = null;
        AppConstants.vodStreamList = null;
        AppConstants.seriesCategories = null;
        AppConstants.seriesList = null;
        AppConstants.playlistInvalid = true;

        // Detect if initial baseUrl uses HTTPS prefix
        useHttps = baseUrl.startsWith("https");
        // portalUrl is also the domain filter used by loadStoredCategoriesForDomain and
        // isCategoryHidden, so it must be set before the category loads run.
        AppConstants.portalUrl = baseUrl;

        // Each call builds a new Volley request queue. Username and password go into the query
        // string exactly as they are stored.
        Volley.newRequestQueue(activity).add(
                new JsonObjectRequest(Request.Method.GET,
                        baseUrl +
                                "player_api.php?username=" + uiUsername +
                                "&password=" + uiPassword,
                        null,
                        new Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject json) {
                                handleUserInfo(json);
                            }

                            // Accepts the account only when auth is 1 and status is exactly
                            // Active. A missing auth becomes -1 and a missing status becomes an
                            // empty string, so both are rejected. A rejection shows a toast and
                            // leaves the screen as it is, with playlistInvalid still true. A reply
                            // without a user_info object throws JSONException, which is only
                            // printed.
                            private void handleUserInfo(JSONObject root) {
                                JSONObject userInfo = new JSONObject();
                                try {
                                    userInfo = root.getJSONObject("user_info");
                                    Integer authFlag = userInfo.has("auth")
                                            ? userInfo.getInt("auth") : -1;
                                    String statusText = userInfo.has("status")
                                            ? userInfo.getString("status") : "";
                                    Log.e("user_info", "auth: " + authFlag + ", status: " + statusText);

                                    // Integer.equals(1) compares the boxed value with 1, so any
                                    // other number is rejected, including the -1 default.
                                    if (!authFlag.equals(1)) {
                                        String msg = activity.getResources().getString(StringRes.account_not_active);
                                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                                    } else if (!statusText.equals("Active")) {
                                        String msg = activity.getResources().getString(StringRes.account_not_active);
                                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                                    } else {
                                        // Successful auth — continue loading data
                                        AppConstants.playlistInvalid = false;
                                        // Pass the working baseUrl to continueLogin
                                        continueLogin(baseUrl, uiUsername, uiPassword, activity);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new PlaylistErrorListener(activity)) {
                    // Headers override
                    @Override
                    public Map<String, String> getHeaders() {
                        // Returns an empty map, so the request carries no custom headers.
                        return new HashMap<>();
                    }
                }
        );
    }

    /**
     * Repeats the credential check against an HTTPS base URL after a plain-HTTP connection
     * failure. It leaves useHttps and portalUrl alone, since the caller already set portalUrl. It
     * has its own error handler, so a second failure does not retry again: it marks the playlist
     * invalid and still opens HomeActivity.
     */
    private void checkAccountFallback(String uiUsername, String uiPassword, String baseUrl, final Activity activity) {
        AppConstants.liveCategoryList = null;
        AppConstants.liveStreamList = null;
        AppConstants.defaultLiveStreamList = null;
        AppConstants.vodCategoryList = null;
        AppConstants.vodStreamList = null;
        AppConstants.seriesCategories = null;
        AppConstants.seriesList = null;
        // The caches are cleared again so a late response from the first attempt cannot leave
        // stale lists behind the retry.
        AppConstants.playlistInvalid = true;

        Volley.newRequestQueue(activity).add(
                new JsonObjectRequest(Request.Method.GET,
                        baseUrl + "player_api.php?username=" + uiUsername + "&password=" + uiPassword,
                        null,
                        new Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject json) {
                                handleUserInfo(json);
                            }

                            // Same acceptance rule as checkAccount: auth must be 1 and status
                            // exactly Active, otherwise a toast is shown and the screen stays.
                            private void handleUserInfo(JSONObject root) {
                                JSONObject userInfo = new JSONObject();
                                try {
                                    userInfo = root.getJSONObject("user_info");
                                    Integer authFlag = userInfo.has("auth")
                                            ? userInfo.getInt("auth") : -1;
                                    String statusText = userInfo.has("status")
                                            ? userInfo.getString("status") : "";
                                    Log.e("user_info", "auth: " + authFlag + ", status: " + statusText);

                                    if (!authFlag.equals(1)) {
                                        String msg = activity.getResources().getString(StringRes.account_not_active);
                                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                                    } else if (!statusText.equals("Active")) {
                                        String msg = activity.getResources().getString(StringRes.account_not_active);
                                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                                    } else {
                                        // Successful auth — continue loading data
                                        AppConstants.playlistInvalid = false;
                                        // Pass the working baseUrl to continueLogin
                                        continueLogin(baseUrl, uiUsername, uiPassword, activity);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // After the toast, HomeActivity opens 500 ms later through the
                                // main looper with playlistInvalid true, so the home screen can
                                // tell the playlist did not load.
                                Toast.makeText(activity, "Error on getting Playlist Data", Toast.LENGTH_SHORT).show();
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppConstants.playlistInvalid = true;
                                        openHome(activity);
                                    }
                                }, 500);
                            }
                        }
                )
        );
    }


    /**
     * Wires the three buttons of the account-status panel. Reload restarts this activity from a
     * new explicit intent through restartActivity. Continue and exit go to onContinueClicked and
     * onExitClicked.
     */
    private void bindClickListeners(){

        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinueClicked(v);
            }
        });
        binding.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartActivity();
            }
        });
        binding.exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExitClicked(v);

            }
        });
    }
    /**
     * Produces one of three labels sent as the app type. TV mode with brand and manufacturer both
     * amazon gives Amazon FireTV. Any other TV mode gives Android Tv. Everything else gives
     * Android Mobile.
     */
    private String getDeviceType() {
        String deviceType = "Android Mobile";
        boolean isTvDevice = isTvDevice();
        if (isTvDevice) {
            boolean isAmazonDevice = isAmazonDevice();
            if (isAmazonDevice) {
                deviceType = "Amazon FireTV";

            } else {
                deviceType = "Android Tv";
            }
        }
        return deviceType;
    }
    /**
     * Posts the device identifier, device type and app version to the playlist-information
     * endpoint, and builds from the reply everything showAccountStatus needs. The body is a data
     * object holding those three values under AppConstants' key names, plus the non-encrypted flag
     * set to 1. macAddress must already be set, so onCreate calls this only after getting it.
     */
    private void fetchPlaylistInformation() {
        final JSONObject root = new JSONObject();
        JSONObject dataObj = new JSONObject();
        try {

            String deviceType = getDeviceType();
            dataObj.put(AppConstants.macAddressKey, macAddress);
            dataObj.put(AppConstants.appTypeKey, deviceType);
            dataObj.put(AppConstants.versionKey, "1.0.6");
            root.put(AppConstants.dataKey, dataObj);
            root.put(AppConstants.nonEncryptedKey, 1);
            // Method 1 is Volley's POST constant, so root is sent as the JSON request body.
            Volley.newRequestQueue(this)
                    .add(new JsonObjectRequest(
                            1,
                            "https://media-hub.example/api/playlist_information",
                            root,
                            new Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject resp) {
                                    handleInformation(resp);
                                }
                                private void handleInformation(JSONObject root) {
                                    JSONObject dataObject = new JSONObject();
                                    Log.e("SplashActivity", "getPlaylistInformation: response received");

                                    try {
                                        // Each getString, getInt, getBoolean and getJSONArray
                                        // throws JSONException when its key is missing or has the
                                        // wrong type. That abandons the rest of the parse and
                                        // skips showAccountStatus, but any AppConstants values
                                        // already set stay in place.
                                        dataObject = root.getJSONObject("data");
                                        trialDays = dataObject.getString("trial_days");
                                        deviceKey = dataObject.getString("device_key");
                                        expireDateText = dataObject.getString("expire_date");
                                        trialType = dataObject.getInt("is_trial");
                                        hasOwnPlaylist = dataObject.getBoolean("has_own_playlist");
                                        AppConstants.hasOwnPlaylist = hasOwnPlaylist;
                                        AppConstants.expiryDate = expireDateText;
                                        // pageIndex gets the raw is_trial value. 0 maps to
                                        // statusTrial, 1 to statusActivated, and 2 to statusActive
                                        // with expiryDate replaced by statusForever. Any other
                                        // value leaves accountStatus as it was.
                                        AppConstants.pageIndex = trialType;
                                        if (trialType == 0) {
                                            AppConstants.accountStatus = AppConstants.statusTrial;
                                        }
                                        if (trialType == 1) {
                                            AppConstants.accountStatus = AppConstants.statusActivated;
                                        }
                                        if (trialType == 2) {
                                            AppConstants.accountStatus = AppConstants.statusActive;
                                            AppConstants.expiryDate = AppConstants.statusForever;
                                        }
                                        // Each theme entry is read back as a string and parsed by
                                        // Gson. With a saved theme, that theme wins. Otherwise the
                                        // first theme of the reply is saved and used. An empty
                                        // themes array leaves AppConstants.currentTheme untouched
                                        // and themeList empty.
                                        JSONArray thems = dataObject.getJSONArray("themes");
                                        ArrayList<Themes> themes = new ArrayList<>();
                                        AppConstants.themeList = new ArrayList<>();
                                        for (int i = 0; i < thems.length(); i++) {
                                            Gson gson = new Gson();
                                            Themes theme = gson.fromJson(thems.getString(i), Themes.class);
                                            themes.add(theme);
                                        }

                                        if (!themes.isEmpty()) {
                                            if (currentTheme != null) {
                                                AppConstants.currentTheme = currentTheme;
                                            } else {
                                                storage.putObject("selected_theme_data", themes.get(0));
                                                AppConstants.currentTheme = themes.get(0);
                                            }
                                            AppConstants.themeList.addAll(themes);
                                        }

                                        // languageList is rebuilt from the reply the same way as
                                        // the themes, each entry parsed from its string form by
                                        // Gson.
                                        JSONArray languages = dataObject.getJSONArray("languages");
                                        ArrayList<Language> languageList = new ArrayList<>();
                                        AppConstants.languageList = new ArrayList<>();
                                        for (int i = 0; i < languages.length(); i++) {
                                            Log.e("SplashActivity", "language: " + languages.getString(i));
                                            Gson gson = new Gson();
                                            Language language = gson.fromJson(languages.getString(i), Language.class);
                                            languageList.add(language);

                                        }

                                        if (!languageList.isEmpty()) {
                                            // The stored language when the answer lists it, else "en".
                                            for (Language language : languageList) {
                                                // Trace: saved code fr, reply [en, fr, de]. en is
                                                // chosen and saved first, then fr overwrites it and
                                                // the loop stops, so fr wins. With reply [en, de],
                                                // en is kept. If the reply has neither the saved
                                                // code nor en, this loop leaves
                                                // AppConstants.currentLanguage as it was.
                                                boolean stored = SplashActivity.this.language != null && language.code.equals(SplashActivity.this.language.code);
                                                if (stored || language.code.equals("en")) {
                                                    storage.putObject("selected_language_data", language);
                                                    AppConstants.currentLanguage = language;
                                                    if (stored) break;
                                                }
                                            }
                                            AppConstants.languageList.addAll(languageList);
                                        }

                                        // The sort and format options are built only when a
                                        // language is known, because their labels come from its
                                        // Words. Without one, liveSortingList keeps its earlier
                                        // value, and PlaylistLoadCallback skips sorting when that
                                        // value is null.
                                        if (AppConstants.currentLanguage != null) {
                                            setupLiveSorting(AppConstants.currentLanguage.getWords());
                                            setupStreamFormats(AppConstants.currentLanguage.getWords());
                                        }
                                        JSONArray urls = dataObject.getJSONArray("urls");
                                        ArrayList<PlayListData> PlayListDataList = new ArrayList<>();
                                        AppConstants.playlistList = new ArrayList<>();

                                        // Splits each get.php playlist URL into domain, username,
                                        // password and output format. Trace for a URL ending in
                                        // get.php?username=u&password=p&output=ts&type=m3u: domain
                                        // is everything before get.php, username is u, password is
                                        // first p&output=ts and then trimmed to p, and output is
                                        // ts&type=m3u, cut to ts.
                                        for (int i = 0; i < urls.length(); i++) {
                                            String defExt =  AppConstants.extM3u8;
                                            JSONObject object = (JSONObject) urls.get(i);
                                            String playId = object.getString("id");
                                            String playUrl = object.getString("url");
                                            // split takes a regular expression and returns the
                                            // whole string when there is no match, so a URL
                                            // without get.php yields the full URL as its domain.
                                            String domain = playUrl.split("get.php")[0];
                                            // A username is taken only when both username and
                                            // password appear in the URL, and a password only when
                                            // username and type appear. Otherwise each becomes an
                                            // empty string, which still counts as non-null later.
                                            String playUsername = playUrl.contains("username") && playUrl.contains("password") ? playUrl.split("username=")[1].split("&password")[0] : "";
                                            String playPassword = playUrl.contains("username") && playUrl.contains("type") ? playUrl.split("password=")[1].split("&type")[0] : "";
                                            if (playPassword.contains("output")) {
                                                playPassword = playPassword.split("&output")[0];
                                            }
                                            String outputFormat = playUrl.contains("output") ? playUrl.split("&output=")[1] : "";
                                            if (outputFormat.contains("type")) {
                                                outputFormat = outputFormat.split("&type=")[0];
                                            }
                                            // The two spellings of each format collapse to the
                                            // extension constants. Any other non-empty output
                                            // value passes through unchanged as the playlist's
                                            // extension.
                                            String def = outputFormat;
                                            if (outputFormat.equals(AppConstants.formatMpegTs) || outputFormat.equals(AppConstants.extTs)) {
                                                def = AppConstants.extTs;
                                            } else if (outputFormat.equals(AppConstants.formatHls) || outputFormat.equals(AppConstants.extM3u8)) {
                                                def = AppConstants.extM3u8;
                                            }
                                            // When def is still empty (the URL had no output
                                            // value), the playlist is treated as TS and &output=ts
                                            // is appended to the saved URL.
                                            if (def.isEmpty()) {
                                                def = AppConstants.extTs;
                                                playUrl = playUrl.concat("&output=ts");
                                            }
                                            String playlistName = "";
                                            Log.e("SplashActivity", "playlistName: " + object.optString("playlist_name", ""));

                                            // HLS playlists always get defExt, the m3u8 extension,
                                            // and use the id as name when playlist_name is absent.
                                            // The others keep def as extension. In every branch
                                            // only the reply's first entry starts as selected.
                                            if (def.equals(AppConstants.formatHls) || def.equals(AppConstants.extM3u8)) {
                                                playlistName = object.has("playlist_name") ? object.getString("playlist_name") : playId;
                                                PlayListData playlist = new PlayListData(playId, playUrl, playlistName, domain, playUsername, playPassword, defExt);
                                                if (i == 0) {
                                                    playlist.setSelected(true);
                                                }
                                                PlayListDataList.add(playlist);
                                            } else {
                                                if (!object.has("playlist_name")) {

                                                    PlayListData playlist = new PlayListData(playId, playUrl, playId, domain, playUsername, playPassword, def);
                                                    if (i == 0) {
                                                        playlist.setSelected(true);
                                                    }
                                                    PlayListDataList.add(playlist);
                                                } else {
                                                    PlayListData playlist = new PlayListData(playId, playUrl, object.getString("playlist_name"), domain, playUsername, playPassword, def);
                                                    if (i == 0) {
                                                        playlist.setSelected(true);
                                                    }
                                                    PlayListDataList.add(playlist);

                                                }
                                            }
                                        }

                                        // All parsed playlists are published, then the active one
                                        // is chosen. The saved playlist wins when its id is in the
                                        // reply; otherwise the first entry is used. Trace: saved
                                        // id 7, reply ids [3, 7]. The first pass sets the fields
                                        // from entry 3, the second matches 7 and breaks. With
                                        // reply [3, 5] the fields end on entry 3. In the matched
                                        // case the saved object, not the fresh one, becomes
                                        // currentPlaylist, and nothing is written back.
                                        AppConstants.playlistList.addAll(PlayListDataList);
                                        if (!PlayListDataList.isEmpty()) {
                                            if (currentPlaylist != null) {
                                                for (PlayListData playListData : PlayListDataList) {
                                                    if (playListData.getId().equals(currentPlaylist.getId())) {
                                                        AppConstants.currentPlaylist=currentPlaylist;
                                                        domain = currentPlaylist.getDomain();
                                                        username = currentPlaylist.getUsername();
                                                        password = currentPlaylist.getPassword();
                                                        extension = currentPlaylist.getExtension();
                                                        break;
                                                    }
                                                    AppConstants.currentPlaylist=PlayListDataList.get(0);
                                                    domain = PlayListDataList.get(0).getDomain();
                                                    username = PlayListDataList.get(0).getUsername();
                                                    password = PlayListDataList.get(0).getPassword();
                                                    extension = PlayListDataList.get(0).getExtension();
                                                }
                                            } else {
                                                // With no saved playlist, the first one is marked
                                                // selected and saved, so the next launch keeps it.
                                                PlayListDataList.get(0).setSelected(true);
                                                storage.putObject("selected_playlist_data", PlayListDataList.get(0));
                                                AppConstants.currentPlaylist=PlayListDataList.get(0);
                                                domain = PlayListDataList.get(0).getDomain();
                                                username = PlayListDataList.get(0).getUsername();
                                                password = PlayListDataList.get(0).getPassword();
                                                extension = PlayListDataList.get(0).getExtension();
                                            }
                                        }

                                        // userAgent carries the device identifier and
                                        // AppConstants.username the device key. providerUsername,
                                        // providerPassword, portalUrl and extension come from the
                                        // chosen playlist and stay null on a first run when the
                                        // reply listed no playlists.
                                        AppConstants.userAgent = macAddress;

                                        AppConstants.username = deviceKey;

                                        AppConstants.providerUsername = username;

                                        AppConstants.providerPassword = password;

                                        AppConstants.portalUrl = domain;

                                        AppConstants.extension = extension;
                                        Log.e("jsonArray", "playlists: " + urls.length());

                                        // username and password start null and are set only when a
                                        // playlist was chosen above. An empty urls array therefore
                                        // ends at the playlist-not-found toast, with no status
                                        // panel.
                                        if (username != null && password != null) {
                                            showAccountStatus();
                                        } else {
                                            Toast.makeText(appContext, appContext.getResources().getString(StringRes.playlist_not_found), Toast.LENGTH_LONG).show();

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            },
                            new ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A Volley failure only shows a toast and leaves the screen as
                                    // it is. No retry is scheduled.
                                    Toast.makeText(appContext, "Response error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                    ) {

                        @Override
                        public Map<String, String> getHeaders() {
                            Map<String, String> headers = new HashMap<>();
                            return headers;
                        }
                    });
        } catch (JSONException e) {
            // Only building the request body can throw here. The response handler catches its own
            // JSONException.
            e.printStackTrace();
            Toast.makeText(appContext, appContext.getResources().getString(StringRes.request_failed), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    /**
     * Reapplies the texts whenever the screen comes back, but only once AppConstants holds a
     * language. In a fresh process the reply cannot arrive before the first onResume, so the first
     * texts come from showAccountStatus.
     */
    @Override
    public void onResume() {
        super.onResume();
        clearPendingViews();

        if (AppConstants.currentLanguage != null) {
            applyLocalizedTexts(AppConstants.currentLanguage.getWords());
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView. supportRequestWindowFeature must also run
        // before content is set, or the window rejects the feature request.
        binding = PlayerLayoutBinding.inflate(getLayoutInflater());

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        appContext = getApplicationContext();
        setContentView( binding.getRoot());
        View rootView = binding.getRoot();
        // Low-profile, fullscreen and hidden navigation with sticky immersion. A swipe shows the
        // system bars for a moment and they hide again by themselves.
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        rootView.setSystemUiVisibility(uiOptions);

        // apiService serves the Retrofit category and stream loads. The information request and
        // the account checks use Volley.
        apiService = ApiClient.getClient().create(ApiService.class);
        // Saved selections are read before the request is sent, so fetchPlaylistInformation can
        // prefer them over the reply's defaults.
        language = (Language) storage.getObject("selected_language_data", Language.class);

        currentTheme = (Themes) storage.getObject("selected_theme_data", Themes.class);
        currentPlaylist = (PlayListData) storage.getObject("selected_playlist_data", PlayListData.class);


        clearPendingViews();
        bindClickListeners();
        try {
            macStore = new MacAddressStore(this);
            // Replaces the process VM policy with one built without any checks enabled.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            // The identifier is generated once with AppConstants.buildDeviceId and saved. Later
            // launches reuse the saved value, so the server always sees the same device.
            if (macStore.getMacAddress() == null) {
                macAddress =   AppConstants.buildDeviceId(this);
                macStore.saveMacAddress(macAddress);
            }else {
                macAddress = macStore.getMacAddress();
            }
                Log.e("mac",macAddress);
                // A null or empty identifier, or any exception while getting it, shows the
                // identifier-not-found panel instead of contacting the server.
                if (macAddress != null && !macAddress.isEmpty()) {
                    fetchPlaylistInformation();
                } else {
                    showMacNotFound();
                }



        } catch (Exception e) {
            showMacNotFound();
        }


        // Runs on every path, including the identifier-not-found one.
        applyStatusBarStyle();

    }
    /**
     * Both brand and manufacturer must equal amazon after lowercasing with the default locale. A
     * device matching only one of them counts as a generic TV.
     */
    private boolean isAmazonDevice() {
        String amazon = "amazon";
        String brand = Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return brand.equals(amazon) && manufacturer.equals(amazon);
    }
    /**
     * True only when the current UI mode type is television, which getDeviceType uses before it
     * checks the manufacturer.
     */
    private boolean isTvDevice() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
    /**
     * Last step of the load chain. It stores the live streams, applies the saved live sort, and
     * opens HomeActivity. A failed call opens HomeActivity too, leaving both live lists null as
     * checkAccount left them.
     */
    public class PlaylistLoadCallback implements Callback {
        final Activity activity;

        @Override
        public void onFailure(Call call, Throwable error) {
            call.cancel();
            openHome(activity);
        }

        @Override
        public void onResponse(Call call, Response response) {

            // defaultLiveStreamList keeps the server order while liveStreamList may be sorted
            // below. Both are new lists, so a null body gives two empty lists.
            AppConstants.liveStreamList = new ArrayList<>();
            AppConstants.defaultLiveStreamList = new ArrayList<>();

            if (response.body() != null) {
                AppConstants.liveStreamList.addAll((Collection) response.body());
                AppConstants.defaultLiveStreamList.addAll((Collection) response.body());
            }

            // Sort option positions follow setupLiveSorting: 0 keeps the server order, 1 sorts A
            // to Z and 2 sorts Z to A, both by case-insensitive name. Example: names [b, A, c]
            // become [A, b, c] at position 1 and [c, b, A] at position 2. Elements are cast to
            // Content and compared by getName.
            if (AppConstants.liveSortingList != null) {
                for (int i = 0; i < AppConstants.liveSortingList.size(); i++) {
                    if (((LiveSorting) AppConstants.liveSortingList.get(i)).isSelected()) {
                        if (i == 1) {
                            Collections.sort(AppConstants.liveStreamList, new Comparator() {
                                @Override
                                public int compare(Object lhs, Object rhs) {
                                    return ((Content) lhs).getName().compareToIgnoreCase(((Content) rhs).getName());
                                }
                            });
                        } else if (i == 2) {
                            Collections.sort(AppConstants.liveStreamList, Collections.reverseOrder(new Comparator() {
                                @Override
                                public int compare(Object lhs, Object rhs) {
                                    return ((Content) lhs).getName().compareToIgnoreCase(((Content) rhs).getName());
                                }
                            }));
                        }
                    }
                }
            }

            openHome(activity);
        }

        PlaylistLoadCallback(Activity activity) {
            this.activity = activity;
        }
    }

    /**
     * Error handler for checkAccount's first request. It retries over HTTPS only when the first
     * base URL was plain and the failure was a connection failure: a NoConnectionError, or a
     * ConnectException as cause. Every other error shows a toast and, 500 ms later, marks the
     * playlist invalid and opens HomeActivity.
     */
    public class PlaylistErrorListener implements ErrorListener {
        final Activity activity;

        @Override
        public void onErrorResponse(VolleyError error) {
            if (    !useHttps
                    && (error instanceof NoConnectionError
                    || error.getCause() instanceof ConnectException)

            ) {
                // Connection failed over plain HTTP — retry against the HTTPS base URL
                String baseUrl = domain;
                baseUrl = baseUrl.replaceFirst("http", "https");

                AppConstants.portalUrl = baseUrl;
                checkAccountFallback(username, password, baseUrl, activity);
            } else {
                Toast.makeText(activity, "Error on getting Playlist data", Toast.LENGTH_LONG).show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override public void run() { resetAndOpenHome(activity); }
                }, 500);
            }
        }

        /**
         * Sets playlistInvalid before navigating, so HomeActivity knows no provider content was
         * loaded.
         */
        public void resetAndOpenHome(Activity activity) {
            AppConstants.playlistInvalid = true;
            SplashActivity.this.openHome(activity);
        }

        PlaylistErrorListener(Activity activity) {
            this.activity = activity;
        }
    }

    private void clearPendingViews(){
    }

    /**
     * Fills the panel texts from words and shows the device identifier and device key. A null
     * words returns early after storing null, so showMacNotFound then keeps its layout texts. When
     * the layout has no trialEndedTitle view, the site address is added to the trial text instead.
     * Exceptions from showQrCode are caught and logged, so they do not reach onResume or
     * showAccountStatus.
     */
    private void applyLocalizedTexts(Words words) {
        this.words = words;
        if (words == null) {
            return;
        }

        binding.notUploadedText.setText(words.not_upload_playlist+ " https://media-hub.example/");
        TextView expiryTitle =  binding.trialEndedTitle;
        binding.trialEndedText.setText(expiryTitle == null ? words.trial_ended + " https://media-hub.example/" : words.trial_ended);
        binding.sorryText.setText(words.sorry);
        binding.macAddressText.setText(macAddress);
        binding.macAddressLabel.setText(words.your_mac_address+":");
        binding.deviceKeyLabel.setText(words.your_device_key+":");
        binding.deviceKeyText.setText(deviceKey);
        binding.reloadButton.setText(words.reload);
        binding.exitButton.setText(words.exit);
        binding.continueButton.setText(words.mycontinue);
        try {
            showQrCode();
        }catch (Exception e){
            Log.e("Splash", "Error: " + e.getMessage());
        }
    }

    /**
     * Fifth step of the chain. Every outcome moves on to loadLiveStreams: success, network
     * failure, or an exception while building the call.
     */
    public void loadLiveCategories(
            String baseUrl,
            String username,
            String password,
            Activity activity)

    {
        try {
            apiService.getLiveCategories(baseUrl + "player_api.php?username=" + username + "&password=" + password+"&action="+AppConstants.actionLiveCategories)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable error) {
                            call.cancel();
                            loadLiveStreams(baseUrl, username, password, activity);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // The list is reset even when the body is null, and then stays empty,
                            // without the two pseudo categories.
                            AppConstants.liveCategoryList = new ArrayList();
                            if (response.body() != null) {
                                // Hidden categories saved for the current portalUrl. Empty when
                                // none are saved for that domain.
                                ArrayList storedCategories = loadStoredCategoriesForDomain("live_category_data");

                                // The pseudo categories recently viewed (id -2) and favorites (id
                                // -1) always sit at positions 0 and 1, ahead of the server's
                                // categories.
                                Category recentlyViewed = new Category(-2, AppConstants.recentlyViewedName, -2);
                                if (!storedCategories.isEmpty()) {
                                    recentlyViewed.setHidden(isCategoryHidden(storedCategories, recentlyViewed));
                                }
                                AppConstants.liveCategoryList.add(recentlyViewed);

                                Category favorites = new Category(-1, AppConstants.favoritesName, -1);
                                if (!storedCategories.isEmpty()) {
                                    favorites.setHidden(isCategoryHidden(storedCategories, favorites));
                                }

                                AppConstants.liveCategoryList.add(favorites);
                                ArrayList<Category> remoteList = (ArrayList<Category>) response.body();

                                // With saved hidden entries, each server category gets its hidden
                                // flag. Without them, the categories are added as they come and,
                                // if no ordering snapshot exists yet, each entry gets its list
                                // position as category_index and the list is saved once. Example:
                                // three server categories give indexes 0 to 4, with the pseudo
                                // categories holding 0 and 1.
                                if (!storedCategories.isEmpty()) {
                                    for (int i = 0; i < remoteList.size(); i++) {
                                        remoteList.get(i).setHidden(isCategoryHidden(storedCategories, remoteList.get(i)));
                                        AppConstants.liveCategoryList.add(remoteList.get(i));
                                    }

                                } else {
                                    AppConstants.liveCategoryList.addAll(remoteList);
                                    if (loadStored("live_category_data_new") == null) {
                                        for (int i = 0; i < AppConstants.liveCategoryList.size(); i++) {
                                            ((Category) AppConstants.liveCategoryList.get(i)).setCategory_index(i);
                                        }
                                        Gson gson = new Gson();
                                        storage.putString("live_category_data_new", gson.toJson(AppConstants.liveCategoryList));
                                    }
                                }

                            }
                            loadLiveStreams(baseUrl, username, password, activity);

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            loadLiveStreams(baseUrl, username, password, activity);
        }
    }

    /**
     * First step of the chain, reached through continueLogin. It follows the same layout and
     * hidden-category rules as loadLiveCategories, using the series keys, and always continues to
     * loadSeriesStreams.
     */
    private void loadSeriesCategories(
            String baseUrl,
            String username,
            String password,
            Activity activity)

    {
        try {

            apiService.getSeriesCategories(baseUrl + "player_api.php?username=" + username + "&password=" + password+"&action="+AppConstants.actionSeriesCategories)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable error) {
                            call.cancel();
                            loadSeriesStreams(baseUrl, username, password, activity);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            AppConstants.seriesCategories = new ArrayList();

                            if (response.body() != null) {
                                // Saved hidden series categories, filtered to the current
                                // portalUrl like the live ones.
                                ArrayList seriesCategoryData = loadStoredCategoriesForDomain("series_category_data");

                                AppConstants.seriesCategories = new ArrayList();
                                Category recentlyViewed = new Category(-2, AppConstants.recentlyViewedName, -2);
                                if (!seriesCategoryData.isEmpty()) {
                                    recentlyViewed.setHidden(isCategoryHidden(seriesCategoryData, recentlyViewed));
                                }

                                AppConstants.seriesCategories.add(recentlyViewed);
                                Category favorites = new Category(-1, AppConstants.favoritesName, -1);
                                if (!seriesCategoryData.isEmpty()) {
                                    favorites.setHidden(isCategoryHidden(seriesCategoryData, favorites));
                                }

                                AppConstants.seriesCategories.add(favorites);

                                ArrayList<Category> remoteList = (ArrayList<Category>) response.body();

                                if (!seriesCategoryData.isEmpty()) {
                                    for (int i = 0; i < remoteList.size(); i++) {
                                        remoteList.get(i).setHidden(isCategoryHidden(seriesCategoryData, remoteList.get(i)));
                                        AppConstants.seriesCategories.add(remoteList.get(i));
                                    }

                                } else {
                                    AppConstants.seriesCategories.addAll(remoteList);
                                    if (loadStored("series_category_data_new") == null) {
                                        for (int i = 0; i < AppConstants.seriesCategories.size(); i++) {
                                            ((Category) AppConstants.seriesCategories.get(i)).setCategory_index(i);
                                        }
                                        Gson gson = new Gson();
                                        storage.putString("series_category_data_new", gson.toJson(AppConstants.seriesCategories));
                                    }
                                }

                            }
                            // Runs whether or not the body was null, so the chain never stops at
                            // this step.
                            loadSeriesStreams(baseUrl, username, password, activity);


                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            loadSeriesStreams(baseUrl, username, password, activity);
        }
    }

    /**
     * Third step of the chain. It builds the VOD category list with the same pseudo categories and
     * indexing rules, and always continues to loadVodStreams.
     */
    public void loadVodCategories(
            String baseUrl,
            String username,
            String password,
            Activity activity)

    {
        try {
            apiService.getVodCategories(baseUrl + "player_api.php?username=" + username + "&password=" + password+"&action="+AppConstants.actionVodCategories)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable error) {
                            call.cancel();
                            loadVodStreams(baseUrl, username, password, activity);
                        }
                        @Override
                        public void onResponse(Call call, Response response) {
                            AppConstants.vodCategoryList = new ArrayList();
                            if (response.body() != null) {
                                ArrayList vodStoredCategories = loadStoredCategoriesForDomain("vod_category_data");

                                Category recentlyViewed = new Category(-2, AppConstants.recentlyViewedName, -2);
                                if (!vodStoredCategories.isEmpty()) {
                                    recentlyViewed.setHidden(isCategoryHidden(vodStoredCategories, recentlyViewed));
                                }
                                AppConstants.vodCategoryList.add(recentlyViewed);

                                Category favorites = new Category(-1, AppConstants.favoritesName, -1);
                                if (!vodStoredCategories.isEmpty()) {
                                    favorites.setHidden(isCategoryHidden(vodStoredCategories, favorites));
                                }
                                AppConstants.vodCategoryList.add(favorites);
                                ArrayList<Category> remoteList = (ArrayList<Category>) response.body();
                                // Hidden flags are set only when saved entries exist. The index
                                // snapshot is written only on the branch with no saved hidden
                                // entries.
                                if (!vodStoredCategories.isEmpty()) {
                                    for (int i = 0; i < remoteList.size(); i++) {
                                        remoteList.get(i).setHidden(isCategoryHidden(vodStoredCategories, remoteList.get(i)));
                                        AppConstants.vodCategoryList.add(remoteList.get(i));
                                    }
                                } else {
                                    AppConstants.vodCategoryList.addAll(remoteList);
                                    if (loadStored("vod_category_data_new") == null) {
                                        for (int i = 0; i < AppConstants.vodCategoryList.size(); i++) {
                                            ((Category) AppConstants.vodCategoryList.get(i)).setCategory_index(i);
                                        }
                                        Gson gson = new Gson();
                                        storage.putString("vod_category_data_new", gson.toJson(AppConstants.vodCategoryList));
                                    }
                                }
                            }
                            loadVodStreams(baseUrl, username, password, activity);


                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            loadVodStreams(baseUrl, username, password, activity);
        }
    }

    /**
     * Last network step. Its result goes through PlaylistLoadCallback, which opens HomeActivity.
     * If building the call throws, HomeActivity opens right away.
     */
    public void loadLiveStreams(
            String baseUrl,
            String username,
            String password,
            Activity activity)

    {

        try {
            apiService.getLiveStreams(baseUrl + "player_api.php?username=" + username + "&password=" + password+"&action="+AppConstants.actionLiveStreams)
                    .enqueue(new PlaylistLoadCallback(activity));
        } catch (Exception e) {
            e.printStackTrace();
            openHome(activity);
        }
    }

    /**
     * Returns the saved category ordering under key, or null when Gson gets null or empty input.
     * The category loaders only test the result for null, to decide whether to write the first
     * snapshot.
     */
    public ArrayList loadStored(String key) {
        String data = storage.getString(key);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Category>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    /**
     * Second step of the chain. It fills AppConstants.seriesList with the body's items and always
     * continues to loadVodCategories.
     */
    public void loadSeriesStreams(
            String baseUrl,
            String username,
            String password,
            Activity activity)

    {
        try {
            apiService.getSeries(baseUrl + "player_api.php?username=" + username + "&password=" + password+"&action="+AppConstants.actionSeries)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable error) {
                            call.cancel();
                            loadVodCategories(baseUrl, username, password, activity);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            AppConstants.seriesList = new ArrayList();
                            if (response.body() != null) {
                                AppConstants.seriesList.addAll((Collection) response.body());
                            }
                            loadVodCategories(baseUrl, username, password, activity);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            loadVodCategories(baseUrl, username, password, activity);
        }
    }
    /**
     * Fourth step of the chain. It fills AppConstants.vodStreamList and always continues to
     * loadLiveCategories.
     */
    public void loadVodStreams(
            String baseUrl,
            String username,
            String password,
            Activity activity)

    {
        try {
            apiService.getVodStreams(baseUrl + "player_api.php?username=" + username + "&password=" + password+"&action="+AppConstants.actionVodStreams)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable error) {
                            call.cancel();
                            loadLiveCategories(baseUrl, username, password, activity);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            AppConstants.vodStreamList = new ArrayList();
                            if (response.body() != null) {

                                AppConstants.vodStreamList.addAll((Collection) response.body());
                            }
                            loadLiveCategories(baseUrl, username, password, activity);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            loadLiveCategories(baseUrl, username, password, activity);
        }
    }
    /**
     * A category counts as hidden when the saved list holds an equal StoredCategory built from its
     * id, name, parent id and the current portalUrl. ArrayList.contains uses StoredCategory's
     * equals, so the result depends on how that compares these fields.
     */
    public boolean isCategoryHidden(ArrayList categories, Category category) {
        return categories.contains(new StoredCategory(category.getCategory_id(),
                category.getCategory_name(),
                category.getParent_id(),
                AppConstants.portalUrl));
    }

    /**
     * Keeps only saved entries whose domain equals the current portalUrl, so hidden categories of
     * one provider do not hide another's. Null or empty saved data gives a new empty list.
     */
    public ArrayList loadStoredCategoriesForDomain(String key) {
        String data = storage.getString(key);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<StoredCategory>>() {
        }.getType();
        ArrayList<StoredCategory> categories = gson.fromJson(data, type);
        if (categories != null && !categories.isEmpty()) {
            ArrayList sameDomainList = new ArrayList();
            for (StoredCategory sc : categories) {
                if (sc.getDomainName().equals(AppConstants.portalUrl)) {
                    sameDomainList.add(sc);
                }
            }
            return sameDomainList;
        }
        return new ArrayList();
    }

    /**
     * Builds the three live sort options in a fixed order: default, A to Z, Z to A. The order
     * matters because PlaylistLoadCallback picks the sort by position. The saved choice is matched
     * by its localized name, so a choice saved under another language's words selects nothing.
     * With nothing saved, the default option is selected.
     */
    public void setupLiveSorting(Words words) {
        String selectedLiveSortChannel = storage.getString("live_sorting_channel");
        String selectedSorting = selectedLiveSortChannel.isEmpty() ? words.string_default : selectedLiveSortChannel;
        ArrayList<LiveSorting> liveSortingArrayList = new ArrayList<>();

        LiveSorting liveSorting0 = new LiveSorting();
        liveSorting0.name = words.string_default;
        liveSorting0.setSelected(selectedSorting.equals(liveSorting0.name));
        liveSortingArrayList.add(liveSorting0);

        LiveSorting liveSorting1 = new LiveSorting();
        liveSorting1.name = words.sort_a_z;
        liveSorting1.setSelected(selectedSorting.equals(liveSorting1.name));
        liveSortingArrayList.add(liveSorting1);

        LiveSorting liveSorting2 = new LiveSorting();
        liveSorting2.name = words.sort_z_a;
        liveSorting2.setSelected(selectedSorting.equals(liveSorting2.name));
        liveSortingArrayList.add(liveSorting2);

        AppConstants.liveSortingList = liveSortingArrayList;
    }

    /**
     * Builds the default, MPEG-TS and HLS options. A saved format's name selects the matching
     * option and becomes AppConstants.selectedStreamFormat; otherwise the localized default name
     * is used for both.
     */
    public void setupStreamFormats(Words words) {
        StreamFormats selectedPlayer = (StreamFormats) storage.getObject("selected_live_stream_format", StreamFormats.class);
        String selectedPlayerName = words.string_default;

        AppConstants.selectedStreamFormat = words.string_default;
        if (selectedPlayer != null) {
            selectedPlayerName = selectedPlayer.getName();
            AppConstants.selectedStreamFormat = selectedPlayerName;
        }

        ArrayList<StreamFormats> streamFormatsList = new ArrayList<>();
        StreamFormats streamFormats0 = new StreamFormats();
        streamFormats0.name = words.string_default;
        streamFormats0.setSelected(selectedPlayerName.equals(streamFormats0.name));
        streamFormatsList.add(streamFormats0);

        StreamFormats streamFormats1 = new StreamFormats();
        streamFormats1.name = AppConstants.formatMpegTsLabel;
        streamFormats1.setSelected(selectedPlayerName.equals(streamFormats1.name));
        streamFormatsList.add(streamFormats1);

        StreamFormats streamFormats2 = new StreamFormats();
        streamFormats2.name = AppConstants.formatHlsLabel;
        streamFormats2.setSelected(selectedPlayerName.equals(streamFormats2.name));
        streamFormatsList.add(streamFormats2);

        AppConstants.streamFormatList = streamFormatsList;
    }

    /**
     * Entry point of the content chain. It is reached only after checkAccount or
     * checkAccountFallback accepts the account.
     */
    public void continueLogin(String baseUrl, String username, String password, Activity activity) {
        loadSeriesCategories(baseUrl, username, password, activity);
    }

    /**
     * Called after the information reply has been parsed, and the order of checks matters. An
     * expired trial blocks everything, even accounts with their own playlist. Otherwise an own
     * playlist goes straight to checkAccount with the chosen playlist's credentials. Otherwise the
     * upload prompt appears, with a continue button that runs the same check.
     */
    public void showAccountStatus() {

        Boolean trialExpired = isTrialExpired();
        clearPendingViews();
        if (AppConstants.currentLanguage != null) {
            Words words = AppConstants.currentLanguage.getWords();
            applyLocalizedTexts(words);
        }
        if (trialExpired) {
            binding.mainLayout.setAlpha(0.7f);
            binding.accountStatusLayout.setVisibility(View.VISIBLE);
            binding.sorryText.setVisibility(View.VISIBLE);
            binding.notUploadedText.setVisibility(View.GONE);
            binding.continueButton.setVisibility(View.GONE);
            binding.exitButton.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
            binding.trialEndedText.setVisibility(View.VISIBLE);
            // The QR block is optional in the layout binding, so it is null-checked before use.
            if (binding.qrCodeLayout != null) binding.qrCodeLayout.setVisibility(View.VISIBLE);
            return;
        } else if (AppConstants.hasOwnPlaylist) {
            checkAccount(username, password,domain, this);
            return;
        }else {
            binding.mainLayout.setAlpha(0.7f);
            binding.accountStatusLayout.setVisibility(View.VISIBLE);
            binding.sorryText.setVisibility(View.GONE);
            binding.notUploadedText.setVisibility(View.VISIBLE);
            binding.continueButton.setVisibility(View.VISIBLE);
            binding.exitButton.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            binding.trialEndedText.setVisibility(View.GONE);
            if (binding.qrCodeLayout != null) binding.qrCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the translucent flag and enabling system bar backgrounds are both needed for
     * setStatusBarColor to take effect.
     */
    private void applyStatusBarStyle() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, ColorRes.status_bar));
    }

    /**
     * Hides the status panel, shows the loading view and checks the chosen playlist. A rejected
     * account only adds a toast, so the loading view stays visible.
     */
    public void onContinueClicked(View v) {
        binding.mainLayout.setAlpha(1f);
        binding.accountStatusLayout.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
        checkAccount(username, password,domain, this);
    }

    /**
     * Restarts with the same intent that started this activity, then finishes the current
     * instance.
     */
    public void onReloadClicked(View v) {
        startActivity(getIntent());
        finish();
    }

    /**
     * Finishes this activity and removes its task from the recent-tasks list.
     */
    public void onExitClicked(View v) {
        finishAndRemoveTask();
    }

    /**
     * Loads a QR image for the site address from a public QR service. On failure, onLoadFailed
     * returns true so Glide sets no error drawable, and the fallback load is posted to run after
     * this callback returns.
     */
    private void showQrCode() {
        if (binding.qrCodeImage == null) return;
        String url = "https://api.qrserver.com/v1/create-qr-code/?margin=6&size=512x512&data=";
        String qr_url = url + "https://media-hub.example/";
        Glide.with(this).load(qr_url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Glide refuses a new load from inside its callback: start the fallback after it
                        new Handler(Looper.getMainLooper()).post(() -> showFallbackQrCode());
                        return true;
                    }
                }).into(binding.qrCodeImage);
    }

    /**
     * Second QR source, the Google Charts endpoint. If it also fails, the whole QR block is
     * hidden. Returning false on success lets Glide put the image into the view as usual.
     */
    private void showFallbackQrCode() {
        if (binding.qrCodeImage == null || binding.qrCodeLayout == null) return;
        String gUrl = "https://chart.googleapis.com/chart?cht=qr&chld=L%7C1&chs=512x512&chl=";
        String qr_url = gUrl + "https://media-hub.example/";
        Glide.with(this).load(qr_url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hide QR block entirely if both remote sources fail to load
                        binding.qrCodeLayout.setVisibility(View.GONE);
                        return true;
                    }
                }).into(binding.qrCodeImage);
    }

    /**
     * Shows the blocking identifier-not-found panel. Texts are localized only when words were
     * applied earlier, otherwise the layout's own texts stay. Focus moves to the button for
     * remote-control navigation, and the button closes every activity of this task's affinity.
     */
    private void showMacNotFound() {
        binding.macNotFoundLayout.setVisibility(View.VISIBLE);
        if (words != null) {
            binding.macNotFoundTitle.setText(words.mac_not_found_dialog_title);
            binding.macNotFoundMessage.setText(words.mac_not_found_dialog_message);
            binding.macNotFoundButton.setText(words.mac_not_found_dialog_btn_text);
        }
        binding.macNotFoundButton.requestFocus();
        binding.macNotFoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.macNotFoundLayout.setVisibility(View.GONE);
                finishAffinity();
            }
        });
    }

    /**
     * Starts a new instance by explicit class and finishes this one, so onCreate repeats the
     * identifier lookup and the information request.
     */
    public void restartActivity() {
        Intent intent = new Intent(appContext, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Clears the task so HomeActivity becomes its only activity and Back cannot return here. It
     * starts and finishes through the given activity, which callbacks hold as a reference.
     */
    public void openHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
   /**
    * Compares today with the expiry at day precision using yyyy-MM-dd. An expiry equal to today is
    * not expired; it counts as expired from the next day. parse ignores text after the date part.
    * For accounts with no expiry only AppConstants.expiryDate is replaced, so expireDateText still
    * holds the reply's value.
    */
   private Boolean isTrialExpired(){
       final Date currentTime =new Date();
       String date_format="yyyy-MM-dd";
       final DateFormat sdf = new SimpleDateFormat(date_format);
       String todayText = sdf.format(currentTime);
       String expiry = expireDateText;

       try{
           today = sdf.parse(todayText);
           expireDate = sdf.parse(expiry);

       }catch(ParseException e) {
           e.printStackTrace();
       }
       return today.compareTo(expireDate) > 0;


    }
}
