/*
 * Shows the saved playlists in a four-column grid and lets the user select, add, edit or delete
 * one. Selecting a different playlist calls checkAccount, which checks the provider account and
 * then runs a fixed chain of asynchronous loads: series categories, series, VOD categories, VOD
 * streams, live categories and live streams. Each step starts the next one whether it succeeded or
 * failed, and the last step opens the home screen. Results go into static fields of AppConstants,
 * which also carry the clicked playlist's id, name, url, domain and credentials from onItemClick
 * to the dialogs and requests. Add, edit and delete post JSON to portal endpoints, and an accepted
 * reply restarts the app at the splash screen.
 */
package com.belnerel.playeriptvsolutions.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.PlaylistAdapter;

import api.ApiClient;
import api.ApiService;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.StringRes;
import com.belnerel.playeriptvsolutions.StyleRes;
import com.belnerel.playeriptvsolutions.Models.Category;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.belnerel.playeriptvsolutions.Models.LiveSorting;
import com.belnerel.playeriptvsolutions.Models.PlayListData;
import com.belnerel.playeriptvsolutions.Models.StoredCategory;

import com.bumptech.glide.load.engine.GlideException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.google.gson.Gson;

import com.belnerel.playeriptvsolutions.Listener.PlayListClickListener;

import com.bumptech.glide.load.DataSource;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestListener;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.settings.AppConstants;
import app.settings.TvModeChecker;

import com.belnerel.playeriptvsolutions.preferences.PreferenceStore;

import com.bumptech.glide.request.target.Target;

/**
 * The grid adapter reports clicks back through onItemClick, where the action string chooses
 * between select, edit and delete.
 */
public class ChangePlaylistActivity extends AppCompatActivity implements PlayListClickListener {
    /**
     * Preference store that keeps the chosen playlist under "selected_playlist_data" and the
     * hidden-category lists that loadStoredCategories reads by key.
     */
    public final PreferenceStore storage = new PreferenceStore(this);

    /**
     * Application context set in onCreate. It is used for inflating the delete dialog, reading
     * resources and showing toasts from request callbacks.
     */
    Context context;

    private ApiService api;
    TextView titleText;
    LinearLayout loadingLayout;
    View overlayView;
    TextView followText;
    TextView manageText;
    TextView credentialsText;
    TextView macAddressText;
    TextView deviceKeyText;
    RecyclerView playlistRecycler;
    TextView errorText;
    LinearLayout addLayout;
    ImageView closeButton;
    ImageView qrImage;
    TextView statusText;
    TextView codeText;
    TextView infoText;
    TextView mylistUrlText;

    private Words words;

    /**
     * Assigned in onCreate to the same list object the adapter receives, so a position from
     * onItemClick indexes the entry the user clicked, and setSelected calls change the shared
     * AppConstants list.
     */
    private ArrayList playlists = new ArrayList<>();

    /**
     * Position of the current playlist in playlists. It stays 0 when the list is empty or null, or
     * when no entry's id matches the current playlist.
     */
    private Integer selectedIndex = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A window feature has to be requested before setContentView, which is why this call comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getApplicationContext();
        setContentView(LayoutRes.activityChangePlaylist);
        // Immersive sticky fullscreen, hiding status and navigation bars
        findViewById(IdRes.rootView).setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        // One Retrofit service shared by the four loaders that use it; each call passes a full URL
        // built from the playlist's domain.
        api = ApiClient.getClient().create(ApiService.class);
        codeText = findViewById(IdRes.codeText);
        infoText = findViewById(IdRes.infoText);
        mylistUrlText = findViewById(IdRes.mylistUrlText);
        titleText = findViewById(IdRes.titleText);
        followText = findViewById(IdRes.followText);
        manageText = findViewById(IdRes.manageText);
        credentialsText = findViewById(IdRes.credentialsText);
        macAddressText = findViewById(IdRes.macAddressText);
        deviceKeyText = findViewById(IdRes.deviceKeyText);
        loadingLayout = findViewById(IdRes.loadingLayout);
        overlayView = findViewById(IdRes.overlayView);
        errorText = findViewById(IdRes.errorText);
        playlistRecycler = findViewById(IdRes.playlistRecycler);
        closeButton = findViewById(IdRes.closeButton);
        addLayout = findViewById(IdRes.addLayout);
        qrImage = findViewById(IdRes.qrImage);
        statusText = findViewById(IdRes.statusText);
        // TV devices get the QR image and status text. Other devices get the add button and a
        // tappable link that opens the portal page in a browser.
        if (TvModeChecker.isTelevision(ChangePlaylistActivity.this)) {
            statusText.setVisibility(View.VISIBLE);
            qrImage.setVisibility(View.VISIBLE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
            mylistUrlText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://portal.example/mylist"));
                    startActivity(browserIntent);
                }
            });
        }
        // The flag is left true by checkAccount or ErrorRedirectListener when the last account
        // check failed, so the message shows when this screen opens.
        if (AppConstants.playlistInvalid) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
        }
        playlists = AppConstants.playlistList;
        // There is no break, so with duplicate ids the last match wins; for example, if entries 1
        // and 3 both match the current id, selectedIndex ends as 3.
        if (playlists != null && !playlists.isEmpty() && AppConstants.currentPlaylist != null) {
            for (int i = 0; i < playlists.size(); i++) {
                if (((PlayListData) playlists.get(i)).getId().equals(AppConstants.currentPlaylist.getId())) {
                    selectedIndex = i;
                }
            }
        }
        // The adapter gets the current playlist so it can mark it, and this activity as its click
        // listener.
        PlaylistAdapter adapter = new PlaylistAdapter(
            context, AppConstants.playlistList, this, AppConstants.currentPlaylist);
        playlistRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        playlistRecycler.setNestedScrollingEnabled(false);
        // The RecyclerView itself does not take focus.
        playlistRecycler.setFocusable(false);
        playlistRecycler.setAdapter(adapter);
        mylistUrlText.setText("https://portal.example/mylist");
        // Starts the primary QR image load; on failure it falls back to a second service and then
        // hides the image.
        loadQrCode();
        // codeText shows AppConstants.userAgent, the same value sent under the mac-address key in
        // the delete and edit requests.
        codeText.setText(AppConstants.userAgent);
        infoText.setText(AppConstants.username);
        // Makes sure the loading layout and overlay start hidden; showLoading brings them back
        // while a playlist is being checked.
        hideLoading();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Translations are applied on every resume, so a language picked elsewhere takes effect
        // when the user returns here.
        if (AppConstants.currentLanguage != null) {
            applyTranslations(AppConstants.currentLanguage.getWords());
        }
    }

    /**
     * First step of the load chain started by loadPlaylistData. The new list holds two fixed
     * entries, then the server categories, with hidden flags taken from stored categories for the
     * current portal.
     */
    private void loadSeriesCategories(final String domain, final String username, final String password, final Activity activity) {
        try {
            // The domain is joined directly to "player_api.php", so it must end with a slash. For
            // example, domain "D/" with user u and password p gives
            // "D/player_api.php?username=u&password=p&action=" followed by the series-categories
            // action.
            api.getSeriesCategories(domain + "player_api.php?username=" + username + "&password=" + password + "&action=" + AppConstants.actionSeriesCategories).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    // On a network failure the chain still moves on, and seriesCategories stays
                    // null because checkAccount cleared it.
                    call.cancel();
                    loadSeries(domain, username, password, activity);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Any response, even one with a null body, replaces the null left by
                    // checkAccount with a list, so later screens see an empty list rather than
                    // null.
                    AppConstants.seriesCategories = new ArrayList();
                    if (response.body() != null) {
                        ArrayList storedCategories = loadStoredCategories("series_category_data");
                        AppConstants.seriesCategories = new ArrayList();
                        // The fixed entries use ids -2 and -1 and are always added first, so
                        // server categories start at index 2. They get hidden flags only when
                        // stored entries exist.
                        Category category = new Category(-2, AppConstants.recentlyViewedName, -2);
                        if (!storedCategories.isEmpty()) {
                            category.setHidden(isCategoryHidden(storedCategories, category));
                        }
                        AppConstants.seriesCategories.add(category);
                        Category favorites = new Category(-1, AppConstants.favoritesName, -1);
                        if (!storedCategories.isEmpty()) {
                            favorites.setHidden(isCategoryHidden(storedCategories, favorites));
                        }
                        AppConstants.seriesCategories.add(favorites);
                        ArrayList categories = (ArrayList) response.body();
                        // With no stored entries for this portal, server categories are added as
                        // parsed and their hidden flags are not touched.
                        if (storedCategories.isEmpty()) {
                            AppConstants.seriesCategories.addAll(categories);
                        } else {
                            // Each server category is checked against the stored entries one by
                            // one; isCategoryHidden runs a linear contains, so the cost grows with
                            // both list sizes.
                            for (int i = 0; i < categories.size(); i++) {
                                Category item = (Category) categories.get(i);
                                item.setHidden(isCategoryHidden(storedCategories, item));
                                AppConstants.seriesCategories.add(item);
                            }
                        }
                    }
                    loadSeries(domain, username, password, activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadSeries(domain, username, password, activity);
        }
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
    }

    /**
     * The delete request is only enqueued here; the dialog closes at once and the reply arrives
     * later in deletePlaylist's listener.
     */
    private void confirmDelete(Dialog dialog, View view) {
        deletePlaylist();
        dialog.dismiss();
    }

    /**
     * Static because it needs only the dialog; the view argument matches the click listener's
     * signature.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Guard for a layout without the QR view; the QR image encodes the portal page URL shown in
     * mylistUrlText.
     */
    private void loadQrCode() {
        if (qrImage == null) return;
        Glide.with(this)
            .load("https://api.qrserver.com/v1/create-qr-code/?margin=6&size=512x512&data=https://portal.example/mylist")
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.e("QRCode", "onLoadFailed: " + e);
                    // Glide refuses a new load into the same view from inside its own callback,
                    // so the fallback starts once this callback has returned.
                    qrImage.post(new Runnable() {
                        @Override
                        public void run() {
                            loadFallbackQrCode();
                        }
                    });
                    // Returning true tells Glide the failure is handled, so it does not put its
                    // own error state into the view before the fallback load runs.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the loaded image into qrImage as usual.
                    return false;
                }
            })
            .into(qrImage);
    }

    /**
     * Second attempt with another QR service, started only from the primary load's failure
     * callback.
     */
    private void loadFallbackQrCode() {
        if (qrImage == null) return;
        Glide.with(this)
            .load("https://chart.googleapis.com/chart?cht=qr&chld=L%7C1&chs=512x512&chl=https://portal.example/mylist")
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // When both services fail the image is hidden, so no empty box is left on
                    // screen.
                    qrImage.setVisibility(View.GONE);
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            })
            .into(qrImage);
    }

    /**
     * Called once from onCreate after the views are bound; the close and add views would do
     * nothing before this runs.
     */
    private void bindListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCloseClicked(view);
            }
        });
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onAddClicked(view);
            }
        });
    }

    /**
     * words is stored even when null; a null set returns early and leaves the texts the layout
     * already holds.
     */
    private void applyTranslations(Words words) {
        this.words = words;
        if (words == null) return;
        titleText.setText(words.your_playlists);
        followText.setText(words.please_follow);
        manageText.setText(words.and_manage_playlists);
        credentialsText.setText(words.use_values_credentials);
        macAddressText.setText(words.mac_address);
        deviceKeyText.setText(words.device_key);
        errorText.setText(words.sorry_playlist_not_working);
    }

    /**
     * Deletes the playlist whose id onItemClick copied into AppConstants.playlistId just before
     * opening this dialog.
     */
    private void showDeleteDialog() {
        View dialogView = LayoutInflater.from(context).inflate(LayoutRes.dialogConfirm, null);
        TextView messageView = dialogView.findViewById(IdRes.dialogMessage);
        TextView yesView = dialogView.findViewById(IdRes.dialogYes);
        TextView noView = dialogView.findViewById(IdRes.dialogNo);
        String yesLabel = context.getResources().getString(StringRes.confirmLabel);
        String noLabel = context.getResources().getString(StringRes.cancelLabel);
        messageView.setText("Are you sure you want to delete this playlist?");
        yesView.setText(yesLabel);
        noView.setText(noLabel);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                confirmDelete(dialog, view);
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismissDialog(dialog, view);
            }
        });
        if (dialog.getWindow() != null) {
            // The dialog background uses the red, green and blue of dialogBackground with alpha
            // 200 of 255, about 78 percent opaque; for a colour of 16, 32, 48 the result is ARGB
            // 200, 16, 32, 48.
            int red = Color.red(ContextCompat.getColor(context, ColorRes.dialogBackground));
            int green = Color.green(ContextCompat.getColor(context, ColorRes.dialogBackground));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(200, red, green, Color.blue(ContextCompat.getColor(context, ColorRes.dialogBackground)))));
        }
        dialog.show();
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * mode is "p_add" or "p_edit". Edit mode fills name and url from the values onItemClick copied
     * and changes the title; the password fields always start empty.
     */
    private void showPlaylistDialog(final String mode) {
        final Dialog dialog = new Dialog(this, StyleRes.playlistDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutRes.dialogPlaylist);
        Button saveButton = dialog.findViewById(IdRes.saveButton);
        Button cancelButton = dialog.findViewById(IdRes.cancelButton);
        TextView titleView = dialog.findViewById(IdRes.dialogTitle);
        final EditText nameInput = dialog.findViewById(IdRes.playlistNameInput);
        final EditText urlInput = dialog.findViewById(IdRes.playlistUrlInput);
        final EditText passwordInput = dialog.findViewById(IdRes.passwordInput);
        final EditText confirmInput = dialog.findViewById(IdRes.confirmPasswordInput);
        if (mode.equals("p_edit")) {
            urlInput.setText(AppConstants.playlistUrl);
            nameInput.setText(AppConstants.playlistName);
            titleView.setText("Edit Playlist");
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // All four inputs, the mode and the dialog go to savePlaylist, which validates
                // them and closes the dialog only when a request is sent.
                savePlaylist(nameInput, urlInput, passwordInput, confirmInput, mode, dialog, view);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The immersive flags are set on the dialog's own window so that the system bars stay
        // hidden while it is open.
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus, so its text fields can
        // receive input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Before the request, every cached live, VOD and series list is cleared and playlistInvalid is
     * set to true. The flag goes back to false only when the server reports auth 1 and status
     * "Active". Any other answer, a parse error or a network error leaves it true.
     */
    private void checkAccount(final String username, final String password, final String domain, final Activity activity) {
        AppConstants.playlistInvalid = true;
        AppConstants.liveCategoryList = null;
        AppConstants.liveStreamList = null;
        AppConstants.defaultLiveStreamList = null;
        AppConstants.vodCategoryList = null;
        AppConstants.vodStreamList = null;
        AppConstants.seriesCategories = null;
        AppConstants.seriesList = null;
        // Only username and password are sent, with no action parameter; the reply's user_info
        // object holds the account state. Errors go to ErrorRedirectListener.
        Volley.newRequestQueue(activity).add(new JsonObjectRequest(Request.Method.GET, domain + "player_api.php?username=" + username + "&password=" + password, null, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object object) {
                handleResponse((JSONObject) object);
            }

            public void handleResponse(JSONObject object) {
                JSONObject userInfo = new JSONObject();
                try {
                    // A reply without user_info throws here and ends in the error toast in the
                    // catch block.
                    userInfo = object.getJSONObject("user_info");
                    // A missing auth becomes -1 and a missing status becomes "", so both count as
                    // a rejected account.
                    int auth = userInfo.has("auth") ? userInfo.getInt("auth") : -1;
                    String status = userInfo.has("status") ? userInfo.getString("status") : "";
                    Log.e("user_info", "auth: " + auth + ", status: " + status);
                    Toast toast;
                    if (auth != 1) {
                        toast = Toast.makeText(activity, activity.getResources().getString(StringRes.accountError), Toast.LENGTH_LONG);
                    } else if (status.equals("Active")) {
                        AppConstants.playlistInvalid = false;
                        // The choice is stored and the data chain started; its last step opens
                        // the home screen once the lists are loaded.
                        storage.putObject("selected_playlist_data", AppConstants.currentPlaylist);
                        loadPlaylistData(domain, username, password, activity);
                        return;
                    } else {
                        toast = Toast.makeText(activity, activity.getResources().getString(StringRes.accountError), Toast.LENGTH_LONG);
                    }
                    toast.show();
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    Toast.makeText(activity, activity.getResources().getString(StringRes.accountError), Toast.LENGTH_LONG).show();
                }
                // A rejected or unreadable account frees the screen, so another playlist can be
                // chosen.
                hideLoading();
            }
        }, new ErrorRedirectListener(activity)) {
            // The request adds no extra headers.
            @Override
            public Map getHeaders() {
                return new HashMap();
            }
        });
    }

    /**
     * The request sends the device value together with the playlist id copied in onItemClick.
     * A successful reply and an error reply both show the server message and restart at the splash
     * screen. Only a network error leaves this screen open.
     */
    private void deletePlaylist() {
        JSONObject body = new JSONObject();
        try {
            // The device value from AppConstants.userAgent is sent under the mac-address key, as
            // in savePlaylist.
            body.put(AppConstants.macAddressKey, AppConstants.userAgent);
            body.put(AppConstants.playlistIdKey, AppConstants.playlistId);
            Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/delete-playlist", body, new com.android.volley.Response.Listener() {
                @Override
                public void onResponse(Object object) {
                    handleResponse((JSONObject) object);
                }

                public void handleResponse(JSONObject object) {
                    try {
                        // A reply missing status or msg throws; the catch only logs, so no toast
                        // appears and no restart happens.
                        String status = object.getString("status");
                        String message = object.getString("msg");
                        (status.equals("success") ? Toast.makeText(ChangePlaylistActivity.this, message, Toast.LENGTH_LONG) : Toast.makeText(ChangePlaylistActivity.this, message, Toast.LENGTH_LONG)).show();
                        restartSplash();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors show the Volley message and leave the dialog closed
                    // and this screen open.
                    Toast.makeText(context, "Response error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("Change playlist", e.getMessage());
        }
    }

    /**
     * Last step of the chain; StreamLoadCallback opens the home screen after a reply or a failure,
     * and the catch does the same when the call cannot be made.
     */
    public void loadLiveStreams(final String domain, final String username, final String password, final Activity activity) {
        try {
            api.getLiveStreams(domain + "player_api.php?username=" + username + "&password=" + password + "&action=" + AppConstants.actionLiveStreams).enqueue(new StreamLoadCallback(activity));
        } catch (Exception e) {
            e.printStackTrace();
            openHome(activity);
        }
    }

    /**
     * Second step. A reply replaces seriesList with the body's items, or with an empty list when
     * the body is null.
     */
    public void loadSeries(final String domain, final String username, final String password, final Activity activity) {
        try {
            api.getSeries(domain + "player_api.php?username=" + username + "&password=" + password + "&action=" + AppConstants.actionSeries).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    // On failure seriesList stays null, as checkAccount left it, and the chain
                    // goes on to VOD categories.
                    call.cancel();
                    loadVodCategories(domain, username, password, activity);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    AppConstants.seriesList = new ArrayList();
                    if (response.body() != null) {
                        AppConstants.seriesList.addAll((Collection) response.body());
                    }
                    loadVodCategories(domain, username, password, activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadVodCategories(domain, username, password, activity);
        }
    }

    /**
     * Fourth step; it fills vodStreamList the same way loadSeries fills seriesList and then moves
     * on to live categories.
     */
    public void loadVodStreams(final String domain, final String username, final String password, final Activity activity) {
        try {
            api.getVodStreams(domain + "player_api.php?username=" + username + "&password=" + password + "&action=" + AppConstants.actionVodStreams).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    call.cancel();
                    loadLiveCategories(domain, username, password, activity);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    AppConstants.vodStreamList = new ArrayList();
                    if (response.body() != null) {
                        AppConstants.vodStreamList.addAll((Collection) response.body());
                    }
                    loadLiveCategories(domain, username, password, activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadLiveCategories(domain, username, password, activity);
        }
    }

    /**
     * Third step; it builds vodCategoryList with the same two fixed entries and hidden flags as
     * the series categories, using the "vod_category_data" key.
     */
    public void loadVodCategories(final String domain, final String username, final String password, final Activity activity) {
        try {
            api.getVodCategories(domain + "player_api.php?username=" + username + "&password=" + password + "&action=" + AppConstants.actionVodCategories).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    call.cancel();
                    loadVodStreams(domain, username, password, activity);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    AppConstants.vodCategoryList = new ArrayList();
                    if (response.body() != null) {
                        ArrayList storedCategories = loadStoredCategories("vod_category_data");
                        Category category = new Category(-2, AppConstants.recentlyViewedName, -2);
                        if (!storedCategories.isEmpty()) {
                            category.setHidden(isCategoryHidden(storedCategories, category));
                        }
                        AppConstants.vodCategoryList.add(category);
                        Category favorites = new Category(-1, AppConstants.favoritesName, -1);
                        if (!storedCategories.isEmpty()) {
                            favorites.setHidden(isCategoryHidden(storedCategories, favorites));
                        }
                        AppConstants.vodCategoryList.add(favorites);
                        ArrayList categories = (ArrayList) response.body();
                        if (storedCategories.isEmpty()) {
                            AppConstants.vodCategoryList.addAll(categories);
                        } else {
                            for (int i = 0; i < categories.size(); i++) {
                                Category item = (Category) categories.get(i);
                                item.setHidden(isCategoryHidden(storedCategories, item));
                                AppConstants.vodCategoryList.add(item);
                            }
                        }
                    }
                    loadVodStreams(domain, username, password, activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadVodStreams(domain, username, password, activity);
        }
    }

    /**
     * Hidden means an equal StoredCategory exists, built from the category id, name, parent id and
     * AppConstants.portalUrl. Matching therefore depends on StoredCategory equality and on
     * AppConstants.portalUrl holding the same value as when the category was stored.
     */
    public boolean isCategoryHidden(ArrayList storedCategories, Category category) {
        return storedCategories.contains(new StoredCategory(category.getCategory_id(), category.getCategory_name(), category.getParent_id(), AppConstants.portalUrl));
    }

    /**
     * Checks run in this order and stop at the first failure: empty name, then a URL that is empty
     * or lacks "http", then passwords that differ, then no change against the values copied in
     * onItemClick. Each failure shows one toast and keeps the dialog open.
     */
    public void savePlaylist(EditText nameInput, EditText urlInput, EditText passwordInput, EditText confirmInput, String mode, Dialog dialog, View view) {
        Resources resources;
        int messageId;
        // An empty name is checked first, so a dialog with every field empty shows only the name
        // message.
        if (nameInput.getText().toString().equals("")) {
            resources = getResources();
            messageId = StringRes.nameRequired;
        } else if (urlInput.getText().toString().equals("") || !urlInput.getText().toString().contains("http")) {
            resources = getResources();
            messageId = StringRes.invalidUrl;
        } else if (!passwordInput.getText().toString().equals(confirmInput.getText().toString())) {
            resources = getResources();
            messageId = StringRes.passwordMismatch;
        } else if (nameInput.getText().toString().equals(AppConstants.playlistName) && urlInput.getText().toString().equals(AppConstants.playlistUrl) && passwordInput.getText().toString().equals("") && confirmInput.getText().toString().equals("")) {
            resources = getResources();
            messageId = StringRes.noChanges;
        } else {
            JSONObject body = new JSONObject();
            try {
                body.put(AppConstants.macAddressKey, AppConstants.userAgent);
                body.put("url", urlInput.getText().toString());
                body.put(AppConstants.playlistNameKey, nameInput.getText().toString());
                // Only edit mode sends the playlist id; add and edit otherwise post the same
                // fields to the same endpoint.
                if (mode.equals("p_edit")) {
                    body.put(AppConstants.playlistIdKey, AppConstants.playlistId);
                }
                Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/edit-playlist", body, new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(Object object) {
                        handleResponse((JSONObject) object);
                    }

                    public void handleResponse(JSONObject object) {
                        try {
                            // Both fields are read only so that a reply missing either one throws,
                            // skips the restart and shows the reply's message. Their values are not
                            // used.
                            object.getString("status");
                            object.getString("playlist_id");
                            restartSplash();
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            // optString gives an empty text when msg is missing, so the toast then
                            // reads only "Response error : ".
                            Toast.makeText(context, "Response error : " + object.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, "Response error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    public Map getHeaders() {
                        return new HashMap();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Change playlist", e.getMessage());
            }
            // The dialog closes as soon as the request is queued, before any reply; a failed reply
            // only shows a toast.
            dialog.dismiss();
            return;
        }
        // Reached only when a check failed; resources and messageId were set by that branch.
        Toast.makeText(this, resources.getString(messageId), Toast.LENGTH_LONG).show();
    }

    /**
     * Starts the splash screen and finishes this one; the caller's other state is not reset here.
     */
    public void restartSplash() {
        startActivity(new Intent(context, SplashActivity.class));
        finish();
    }

    /**
     * Every action first copies the clicked playlist into AppConstants, because the edit and
     * delete dialogs and the save request read those fields rather than the list entry.
     */
    @Override
    public void onItemClick(int position, String action) {
        PlayListData playListData = (PlayListData) playlists.get(position);
        AppConstants.playlistId = playListData.getId();
        AppConstants.playlistName = playListData.getPlaylistName();
        AppConstants.playlistUrl = playListData.getUrl();
        AppConstants.portalUrl = playListData.getDomain();
        AppConstants.providerUsername = playListData.getUsername();
        AppConstants.providerPassword = playListData.getPassword();
        AppConstants.extension = playListData.getExtension();
        // "p_add" here means choosing a playlist as the current one, not creating one.
        if (action.equals("p_add")) {
            // Clicking the playlist that is already selected does nothing more, although its
            // fields were still copied above.
            if (selectedIndex == position) {
                return;
            }
            showLoading();
            ((PlayListData) playlists.get(selectedIndex)).setSelected(false);
            ((PlayListData) playlists.get(position)).setSelected(true);
            selectedIndex = position;
            // currentPlaylist has to be set before checkAccount, because a successful check stores
            // it as the selected playlist.
            AppConstants.currentPlaylist = (PlayListData) playlists.get(position);
            checkAccount(playListData.getUsername(), playListData.getPassword(), playListData.getDomain(), ChangePlaylistActivity.this);
        }
        if (action.equals("p_edit")) {
            showPlaylistDialog("p_edit");
        }
        if (action.equals("p_delete")) {
            showDeleteDialog();
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the task, so Back from the home screen does not
     * return here.
     */
    public void openHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Entry point of the load chain that checkAccount starts after an active account; order:
     * series categories, series, VOD categories, VOD streams, live categories, live streams, then
     * home.
     */
    public void loadPlaylistData(String domain, final String username, final String password, final Activity activity) {
        loadSeriesCategories(domain, username, password, activity);
    }

    /**
     * A missing or unparsable value, or an empty list, gives a new empty list, so callers never
     * receive null. Otherwise only entries whose domain name equals AppConstants.portalUrl are
     * kept.
     */
    public ArrayList loadStoredCategories(String key) {
        ArrayList stored = new Gson().fromJson(storage.getString(key), new TypeToken<ArrayList<StoredCategory>>() {
        }.getType());
        if (stored == null || stored.isEmpty()) {
            return new ArrayList();
        }
        ArrayList filtered = new ArrayList();
        Iterator it = stored.iterator();
        while (it.hasNext()) {
            StoredCategory storedCategory = (StoredCategory) it.next();
            // Entries stored for other portals are dropped, so hidden flags apply per portal; an
            // entry whose domain name is null would throw here.
            if (storedCategory.getDomainName().equals(AppConstants.portalUrl)) {
                filtered.add(storedCategory);
            }
        }
        return filtered;
    }

    /**
     * Fifth step; it builds liveCategoryList with the two fixed entries and hidden flags from
     * "live_category_data", then loads live streams.
     */
    public void loadLiveCategories(final String domain, final String username, final String password, final Activity activity) {
        try {
            api.getLiveCategories(domain + "player_api.php?username=" + username + "&password=" + password + "&action=" + AppConstants.actionLiveCategories).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    call.cancel();
                    loadLiveStreams(domain, username, password, activity);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    AppConstants.liveCategoryList = new ArrayList();
                    if (response.body() != null) {
                        ArrayList storedCategories = loadStoredCategories("live_category_data");
                        Category category = new Category(-2, AppConstants.recentlyViewedName, -2);
                        if (!storedCategories.isEmpty()) {
                            category.setHidden(isCategoryHidden(storedCategories, category));
                        }
                        AppConstants.liveCategoryList.add(category);
                        Category favorites = new Category(-1, AppConstants.favoritesName, -1);
                        if (!storedCategories.isEmpty()) {
                            favorites.setHidden(isCategoryHidden(storedCategories, favorites));
                        }
                        AppConstants.liveCategoryList.add(favorites);
                        ArrayList categories = (ArrayList) response.body();
                        if (storedCategories.isEmpty()) {
                            AppConstants.liveCategoryList.addAll(categories);
                        } else {
                            for (int i = 0; i < categories.size(); i++) {
                                Category item = (Category) categories.get(i);
                                item.setHidden(isCategoryHidden(storedCategories, item));
                                AppConstants.liveCategoryList.add(item);
                            }
                        }
                    }
                    loadLiveStreams(domain, username, password, activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadLiveStreams(domain, username, password, activity);
        }
    }

    public void onCloseClicked(View view) {
        finish();
    }

    /**
     * Opens the playlist dialog in add mode with empty fields.
     */
    public void onAddClicked(View view) {
        showPlaylistDialog("p_add");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Error listener for the account check: after a 500 ms delay on the main thread it marks the
     * playlist invalid and opens the home screen, ending this screen.
     */
    public class ErrorRedirectListener implements com.android.volley.Response.ErrorListener {
        final Activity activity;

        @Override
        public void onErrorResponse(VolleyError error) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ChangePlaylistActivity.ErrorRedirectListener.this.goHome(activity);
                }
            }, 500L);
        }

        ErrorRedirectListener(Activity activity) {
            this.activity = activity;
        }

        public void goHome(Activity activity) {
            // Setting the flag makes later screens, and this one when it opens again, show the
            // playlist error.
            AppConstants.playlistInvalid = Boolean.TRUE;
            ChangePlaylistActivity.this.openHome(activity);
        }
    }

    /**
     * Callback for the last load step. Both outcomes open the home screen, so the chain always
     * ends there once it reaches this step.
     */
    public class StreamLoadCallback implements Callback {
        final Activity activity;

        @Override
        public void onFailure(Call call, Throwable t) {
            call.cancel();
            ChangePlaylistActivity.this.openHome(activity);
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Both lists take the same server items. Only liveStreamList is sorted below, so
            // defaultLiveStreamList keeps the server order.
            AppConstants.liveStreamList = new ArrayList();
            AppConstants.defaultLiveStreamList = new ArrayList();
            if (response.body() != null) {
                AppConstants.liveStreamList.addAll((Collection) response.body());
                AppConstants.defaultLiveStreamList.addAll((Collection) response.body());
            }
            // Only the index of each selected option counts: index 1 sorts ascending, index 2
            // descending, and any other index leaves the server order. If several are selected,
            // each sort runs in turn and the last one decides.
            if (AppConstants.liveSortingList != null) {
                int i = 0;
                while (true) {
                    if (i >= AppConstants.liveSortingList.size()) {
                        break;
                    }
                    // Option 1 sorts live streams by name ascending, option 2 descending
                    if (((LiveSorting) AppConstants.liveSortingList.get(i)).isSelected()) {
                        if (i != 1) {
                            if (i == 2) {
                                // Names compare without regard to case; "b", "A", "c" become "c",
                                // "b", "A" here, and "A", "b", "c" in the ascending branch.
                                Collections.sort(AppConstants.liveStreamList, Collections.reverseOrder(new Comparator() {
                                    @Override
                                    public final int compare(Object obj, Object obj2) {
                                        return ((Content) obj).getName().compareToIgnoreCase(((Content) obj2).getName());
                                    }
                                }));
                            }
                        } else {
                            Collections.sort(AppConstants.liveStreamList, new Comparator() {
                                @Override
                                public final int compare(Object obj, Object obj2) {
                                    return ((Content) obj).getName().compareToIgnoreCase(((Content) obj2).getName());
                                }
                            });
                        }
                    }
                    i++;
                }
            }
            // The home screen opens even when the body was null, with empty live lists in that
            // case.
            ChangePlaylistActivity.this.openHome(activity);
        }

        StreamLoadCallback(Activity activity) {
            this.activity = activity;
        }
    }
}
