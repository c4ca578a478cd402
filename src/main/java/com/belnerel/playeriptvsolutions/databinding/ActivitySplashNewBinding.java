/*
 * Binds the views of the splash layout to typed final fields, in the same way as the other binding
 * classes. The inflate overloads inflate the layout and hand the root to bind. bind may also be
 * called directly with an inflated root, and it looks up each child by ID before building the
 * object through the private constructor. Unlike the settings binding, three lookups here,
 * ivQRCode, layoutQrCode and tvUrl, are allowed to fail. Those three fields are Nullable and may
 * hold null, while a missing view for any other ID stops binding with a NullPointerException
 * naming that resource.
 */
package com.belnerel.playeriptvsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.R;

/**
 * Instances come only from bind. Callers must null-check the three Nullable fields before use,
 * while the others are guaranteed non-null once construction succeeds.
 */
public final class ActivitySplashNewBinding implements ViewBinding {
    /**
     * This is the same object as rootView, cast to RelativeLayout in bind rather than found by ID.
     */
    @NonNull
    public final RelativeLayout activitySplash;

    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final TextView btnExit;

    @NonNull
    public final TextView btnReload;

    @NonNull
    public final AppCompatImageView ivBackground;

    /**
     * May be null. bind stores the result of its lookup without checking it.
     */
    @Nullable
    public final ImageView ivQRCode;

    @NonNull
    public final ImageView ivRocket;

    /**
     * May be null for the same reason as ivQRCode. The two are checked independently, so either
     * can be present without the other.
     */
    @Nullable
    public final LinearLayout layoutQrCode;

    @NonNull
    public final ConstraintLayout llExpirePage;

    @NonNull
    public final LinearLayout lyAppLauncher;

    @NonNull
    public final LinearLayout lyAppLoader;

    @NonNull
    public final LinearLayout lySplashMiddle;

    @NonNull
    public final ConstraintLayout macAddressNotFoundLayout;

    @NonNull
    public final TextView macNotFoundButton;

    @NonNull
    public final TextView macNotFoundMessage;

    @NonNull
    public final TextView macNotFoundTitle;

    @NonNull
    public final ConstraintLayout rlImportProcess;

    @NonNull
    public final TextView tvDeviceKey;

    @NonNull
    public final TextView tvDeviceKeyTxt;

    @NonNull
    public final TextView tvNotUploadPlaylist;

    @NonNull
    public final TextView tvSorry;

    @NonNull
    public final TextView tvTrialEnded;

    /**
     * May be null. It is the only TextView in this class that bind does not require.
     */
    @Nullable
    public final TextView tvUrl;

    @NonNull
    public final TextView tvYourMacAddress;

    @NonNull
    public final TextView tvYourMacAddressTxt;

    /**
     * Private, so instances are built only after the checks in bind. The long runs of TextView
     * parameters make argument order matter: a swap would compile and silently mis-wire fields.
     */
    private ActivitySplashNewBinding(@NonNull RelativeLayout rootView,
                                     @NonNull RelativeLayout activitySplash,
                                     @NonNull TextView btnContinue, @NonNull TextView btnExit,
                                     @NonNull TextView btnReload,
                                     @NonNull AppCompatImageView ivBackground,
                                     @Nullable ImageView ivQRCode, @NonNull ImageView ivRocket,
                                     @Nullable LinearLayout layoutQrCode,
                                     @NonNull ConstraintLayout llExpirePage,
                                     @NonNull LinearLayout lyAppLauncher,
                                     @NonNull LinearLayout lyAppLoader,
                                     @NonNull LinearLayout lySplashMiddle,
                                     @NonNull ConstraintLayout macAddressNotFoundLayout,
                                     @NonNull TextView macNotFoundButton,
                                     @NonNull TextView macNotFoundMessage,
                                     @NonNull TextView macNotFoundTitle,
                                     @NonNull ConstraintLayout rlImportProcess,
                                     @NonNull TextView tvDeviceKey,
                                     @NonNull TextView tvDeviceKeyTxt,
                                     @NonNull TextView tvNotUploadPlaylist,
                                     @NonNull TextView tvSorry, @NonNull TextView tvTrialEnded,
                                     @Nullable TextView tvUrl, @NonNull TextView tvYourMacAddress,
                                     @NonNull TextView tvYourMacAddressTxt) {
        this.rootView = rootView;
        this.activitySplash = activitySplash;
        this.btnContinue = btnContinue;
        this.btnExit = btnExit;
        this.btnReload = btnReload;
        this.ivBackground = ivBackground;
        this.ivQRCode = ivQRCode;
        this.ivRocket = ivRocket;
        this.layoutQrCode = layoutQrCode;
        this.llExpirePage = llExpirePage;
        this.lyAppLauncher = lyAppLauncher;
        this.lyAppLoader = lyAppLoader;
        this.lySplashMiddle = lySplashMiddle;
        this.macAddressNotFoundLayout = macAddressNotFoundLayout;
        this.macNotFoundButton = macNotFoundButton;
        this.macNotFoundMessage = macNotFoundMessage;
        this.macNotFoundTitle = macNotFoundTitle;
        this.rlImportProcess = rlImportProcess;
        this.tvDeviceKey = tvDeviceKey;
        this.tvDeviceKeyTxt = tvDeviceKeyTxt;
        this.tvNotUploadPlaylist = tvNotUploadPlaylist;
        this.tvSorry = tvSorry;
        this.tvTrialEnded = tvTrialEnded;
        this.tvUrl = tvUrl;
        this.tvYourMacAddress = tvYourMacAddress;
        this.tvYourMacAddressTxt = tvYourMacAddressTxt;
    }

    /**
     * Returns the root passed to bind, typed as the RelativeLayout the cast guarantees.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Final and set once in the constructor. Its position after the methods has no effect in Java.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same as inflate(inflater, null, false): no parent params and nothing attached.
     */
    @NonNull
    public static ActivitySplashNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static ActivitySplashNewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, not the parent. The
        // cast in bind relies on getting that root.
        View root = inflater.inflate(R.layout.activity_splash_new, parent, false);

        // Attaching happens here, after inflation, so that bind still receives the layout's own
        // root view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, the root of activity_splash_new. Otherwise the cast below
     * throws ClassCastException.
     */
    @NonNull
    public static ActivitySplashNewBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so the throw after the block can report which view
        // was missing.
        int id;
        // A break from this labelled block skips the return and lands on the throw.
        missingId:
        {
            RelativeLayout activitySplash = (RelativeLayout) rootView;
            id = R.id.btn_continue;
            // findChildViewById returns null when no descendant has the ID. The target type is
            // inferred from the assignment, so a view of the wrong class throws ClassCastException
            // instead.
            TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            TextView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btn_reload;
            TextView btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            id = R.id.iv_background;
            // Typed as AppCompatImageView, so a plain ImageView under iv_background would fail
            // with ClassCastException, not with the missing-view error.
            AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            // Optional view: not present in every layout variant
            id = R.id.ivQRCode;
            // A null result is kept as is, with no break, and passed to the Nullable constructor
            // parameter.
            ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);

            id = R.id.iv_rocket;
            ImageView ivRocket = ViewBindings.findChildViewById(rootView, id);
            if (ivRocket == null) {
                break missingId;
            }

            // Optional view: not present in every layout variant
            id = R.id.layoutQrCode;
            // No null check, so binding continues either way. id is overwritten by the next
            // lookup, which means an optional ID never reaches the error message.
            LinearLayout layoutQrCode = ViewBindings.findChildViewById(rootView, id);

            id = R.id.ll_expire_page;
            ConstraintLayout llExpirePage = ViewBindings.findChildViewById(rootView, id);
            if (llExpirePage == null) {
                break missingId;
            }

            id = R.id.ly_app_launcher;
            LinearLayout lyAppLauncher = ViewBindings.findChildViewById(rootView, id);
            if (lyAppLauncher == null) {
                break missingId;
            }

            id = R.id.ly_app_loader;
            LinearLayout lyAppLoader = ViewBindings.findChildViewById(rootView, id);
            if (lyAppLoader == null) {
                break missingId;
            }

            id = R.id.ly_splash_middle;
            LinearLayout lySplashMiddle = ViewBindings.findChildViewById(rootView, id);
            if (lySplashMiddle == null) {
                break missingId;
            }

            id = R.id.macAddressNotFoundLayout;
            ConstraintLayout macAddressNotFoundLayout = ViewBindings.findChildViewById(rootView, id);
            if (macAddressNotFoundLayout == null) {
                break missingId;
            }

            id = R.id.macNotFoundButton;
            TextView macNotFoundButton = ViewBindings.findChildViewById(rootView, id);
            if (macNotFoundButton == null) {
                break missingId;
            }

            id = R.id.macNotFoundMessage;
            TextView macNotFoundMessage = ViewBindings.findChildViewById(rootView, id);
            if (macNotFoundMessage == null) {
                break missingId;
            }

            id = R.id.macNotFoundTitle;
            TextView macNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
            if (macNotFoundTitle == null) {
                break missingId;
            }

            id = R.id.rl_import_process;
            ConstraintLayout rlImportProcess = ViewBindings.findChildViewById(rootView, id);
            if (rlImportProcess == null) {
                break missingId;
            }

            id = R.id.tv_device_key;
            TextView tvDeviceKey = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceKey == null) {
                break missingId;
            }

            id = R.id.tv_device_key_txt;
            TextView tvDeviceKeyTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceKeyTxt == null) {
                break missingId;
            }

            id = R.id.tv_not_upload_playlist;
            TextView tvNotUploadPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (tvNotUploadPlaylist == null) {
                break missingId;
            }

            id = R.id.tv_sorry;
            TextView tvSorry = ViewBindings.findChildViewById(rootView, id);
            if (tvSorry == null) {
                break missingId;
            }

            id = R.id.tv_trial_ended;
            TextView tvTrialEnded = ViewBindings.findChildViewById(rootView, id);
            if (tvTrialEnded == null) {
                break missingId;
            }

            // Optional view: not present in every layout variant
            id = R.id.tvUrl;
            // As with the other optional views, null is accepted and flows straight into the
            // field.
            TextView tvUrl = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tv_your_mac_address;
            TextView tvYourMacAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvYourMacAddress == null) {
                break missingId;
            }

            id = R.id.tv_your_mac_address_txt;
            TextView tvYourMacAddressTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvYourMacAddressTxt == null) {
                // Last required check. The lookups run in a fixed order, so when several views are
                // missing, the first one in that order is the one named.
                break missingId;
            }

            // Reached only when every required lookup succeeded. The three optional references may
            // still be null here.
            return new ActivitySplashNewBinding((RelativeLayout) rootView, activitySplash,
                    btnContinue, btnExit, btnReload, ivBackground, ivQRCode, ivRocket, layoutQrCode,
                    llExpirePage, lyAppLauncher, lyAppLoader, lySplashMiddle,
                    macAddressNotFoundLayout, macNotFoundButton, macNotFoundMessage,
                    macNotFoundTitle, rlImportProcess, tvDeviceKey, tvDeviceKeyTxt,
                    tvNotUploadPlaylist, tvSorry, tvTrialEnded, tvUrl, tvYourMacAddress,
                    tvYourMacAddressTxt);
        }
        // Resolves id to its full package:type/entry resource name, which is then used in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null. It either returns a complete binding or throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
