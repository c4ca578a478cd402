/*
 * Binds a screen layout rooted in a RelativeLayout that holds buttons, images, text views and
 * nested layouts. inflate and inflateInto build the view tree from LayoutRes.playerLayout and pass
 * its root to bind. bind looks up each child by id and builds a holder of final fields. A missing
 * required view stops binding with a NullPointerException naming the first missing id. Three views
 * are optional and stay null when the inflated tree lacks them, and container and getRoot() return
 * the same root object.
 */
package app.view.binding;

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

import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;

public final class PlayerLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Same RelativeLayout object as rootLayout, because bind uses the root for both.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final TextView exitButton;

    @NonNull
    public final TextView reloadButton;

    /**
     * Holds the view found under the iv_background id.
     */
    @NonNull
    public final AppCompatImageView logoImage;

    /**
     * Null when the inflated layout variant has no QR code image; callers must check
     * before use.
     */
    @Nullable
    public final ImageView qrCodeImage;

    /**
     * Holds the view found under the iv_rocket id.
     */
    @NonNull
    public final ImageView rightIcon;

    /**
     * Null when the layout variant has no QR code layout; callers must check before use.
     */
    @Nullable
    public final LinearLayout qrCodeLayout;

    /**
     * Holds the view found under the ll_expire_page id.
     */
    @NonNull
    public final ConstraintLayout accountStatusLayout;

    /**
     * Holds the view found under the ly_app_launcher id.
     */
    @NonNull
    public final LinearLayout middleRow;

    /**
     * Holds the view found under the ly_app_loader id.
     */
    @NonNull
    public final LinearLayout loadingView;

    /**
     * Holds the view found under the ly_splash_middle id.
     */
    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final ConstraintLayout macNotFoundLayout;

    @NonNull
    public final TextView macNotFoundButton;

    @NonNull
    public final TextView macNotFoundMessage;

    @NonNull
    public final TextView macNotFoundTitle;

    /**
     * Holds the view found under the rl_import_process id.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    /**
     * Bound to tv_device_key, while deviceKeyLabel below is bound to tv_device_key_txt.
     */
    @NonNull
    public final TextView deviceKeyText;

    @NonNull
    public final TextView deviceKeyLabel;

    @NonNull
    public final TextView notUploadedText;

    @NonNull
    public final TextView sorryText;

    @NonNull
    public final TextView trialEndedText;

    /**
     * Null when the layout variant has no trial-ended title; callers must check before use.
     */
    @Nullable
    public final TextView trialEndedTitle;

    /**
     * Bound to tv_your_mac_address, while macAddressLabel below is bound to
     * tv_your_mac_address_txt.
     */
    @NonNull
    public final TextView macAddressText;

    @NonNull
    public final TextView macAddressLabel;

    private PlayerLayoutBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout container, @NonNull TextView continueButton,
            @NonNull TextView exitButton, @NonNull TextView reloadButton,
            @NonNull AppCompatImageView logoImage, @Nullable ImageView qrCodeImage,
            @NonNull ImageView rightIcon, @Nullable LinearLayout qrCodeLayout,
            @NonNull ConstraintLayout accountStatusLayout, @NonNull LinearLayout middleRow,
            @NonNull LinearLayout loadingView, @NonNull LinearLayout actionRow,
            @NonNull ConstraintLayout macNotFoundLayout, @NonNull TextView macNotFoundButton,
            @NonNull TextView macNotFoundMessage, @NonNull TextView macNotFoundTitle,
            @NonNull ConstraintLayout mainLayout, @NonNull TextView deviceKeyText,
            @NonNull TextView deviceKeyLabel, @NonNull TextView notUploadedText, @NonNull TextView sorryText,
            @NonNull TextView trialEndedText, @Nullable TextView trialEndedTitle, @NonNull TextView macAddressText,
            @NonNull TextView macAddressLabel) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.continueButton = continueButton;
        this.exitButton = exitButton;
        this.reloadButton = reloadButton;
        this.logoImage = logoImage;
        this.qrCodeImage = qrCodeImage;
        this.rightIcon = rightIcon;
        this.qrCodeLayout = qrCodeLayout;
        this.accountStatusLayout = accountStatusLayout;
        this.middleRow = middleRow;
        this.loadingView = loadingView;
        this.actionRow = actionRow;
        this.macNotFoundLayout = macNotFoundLayout;
        this.macNotFoundButton = macNotFoundButton;
        this.macNotFoundMessage = macNotFoundMessage;
        this.macNotFoundTitle = macNotFoundTitle;
        this.mainLayout = mainLayout;
        this.deviceKeyText = deviceKeyText;
        this.deviceKeyLabel = deviceKeyLabel;
        this.notUploadedText = notUploadedText;
        this.sorryText = sorryText;
        this.trialEndedText = trialEndedText;
        this.trialEndedTitle = trialEndedTitle;
        this.macAddressText = macAddressText;
        this.macAddressLabel = macAddressLabel;
    }

    /**
     * Returns the same object that container holds.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent until a caller adds it to one.
     */
    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static PlayerLayoutBinding inflateInto(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is wanted. A non-null parent still
        // lets the inflater build layout params for the root, and the explicit addView below does
        // the attaching, so inflate always returns the layout's own root rather than the parent.
        View root = inflater.inflate(LayoutRes.playerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, not the parent, so lookups are scoped to this layout's
        // tree.
        return bind(root);
    }

    /**
     * Required lookups run btn_continue, btn_exit, btn_reload, iv_background, iv_rocket,
     * ll_expire_page, ly_app_launcher, ly_app_loader, ly_splash_middle, macAddressNotFoundLayout,
     * the three macNotFound ids, rl_import_process, the two device-key ids,
     * tv_not_upload_playlist, tv_sorry, tv_trial_ended and the two mac-address ids. The ivQRCode,
     * layoutQrCode and tvUrl lookups neither set id nor break, so their absence is kept as null;
     * tvUrl fills trialEndedTitle.
     */
    @NonNull
    public static PlayerLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any id is checked.
            RelativeLayout container = (RelativeLayout) rootView;

            id = IdRes.btn_continue;
            TextView continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = IdRes.btn_exit;
            TextView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = IdRes.btn_reload;
            TextView reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }

            id = IdRes.iv_background;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // Optional view, may be null
            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, IdRes.ivQRCode);

            // id is reassigned before every required lookup, so the optional ivQRCode lookup just
            // above, which skips id, cannot leave a stale value in the error message.
            id = IdRes.iv_rocket;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // Optional view, may be null
            LinearLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, IdRes.layoutQrCode);

            id = IdRes.ll_expire_page;
            ConstraintLayout accountStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountStatusLayout == null) {
                break missingId;
            }

            id = IdRes.ly_app_launcher;
            LinearLayout middleRow = ViewBindings.findChildViewById(rootView, id);
            if (middleRow == null) {
                break missingId;
            }

            id = IdRes.ly_app_loader;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = IdRes.ly_splash_middle;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = IdRes.macAddressNotFoundLayout;
            ConstraintLayout macNotFoundLayout = ViewBindings.findChildViewById(rootView, id);
            if (macNotFoundLayout == null) {
                break missingId;
            }

            id = IdRes.macNotFoundButton;
            TextView macNotFoundButton = ViewBindings.findChildViewById(rootView, id);
            if (macNotFoundButton == null) {
                break missingId;
            }

            id = IdRes.macNotFoundMessage;
            TextView macNotFoundMessage = ViewBindings.findChildViewById(rootView, id);
            if (macNotFoundMessage == null) {
                break missingId;
            }

            id = IdRes.macNotFoundTitle;
            TextView macNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
            if (macNotFoundTitle == null) {
                break missingId;
            }

            id = IdRes.rl_import_process;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = IdRes.tv_device_key;
            TextView deviceKeyText = ViewBindings.findChildViewById(rootView, id);
            if (deviceKeyText == null) {
                break missingId;
            }

            id = IdRes.tv_device_key_txt;
            TextView deviceKeyLabel = ViewBindings.findChildViewById(rootView, id);
            if (deviceKeyLabel == null) {
                break missingId;
            }

            id = IdRes.tv_not_upload_playlist;
            TextView notUploadedText = ViewBindings.findChildViewById(rootView, id);
            if (notUploadedText == null) {
                break missingId;
            }

            id = IdRes.tv_sorry;
            TextView sorryText = ViewBindings.findChildViewById(rootView, id);
            if (sorryText == null) {
                break missingId;
            }

            id = IdRes.tv_trial_ended;
            TextView trialEndedText = ViewBindings.findChildViewById(rootView, id);
            if (trialEndedText == null) {
                break missingId;
            }

            // Optional view, may be null
            TextView trialEndedTitle = ViewBindings.findChildViewById(rootView, IdRes.tvUrl);

            id = IdRes.tv_your_mac_address;
            TextView macAddressText = ViewBindings.findChildViewById(rootView, id);
            if (macAddressText == null) {
                break missingId;
            }

            id = IdRes.tv_your_mac_address_txt;
            TextView macAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (macAddressLabel == null) {
                break missingId;
            }

            // rootView is cast again for rootLayout, and container already holds the same cast
            // root, so both fields point to one object.
            return new PlayerLayoutBinding((RelativeLayout) rootView, container, continueButton, exitButton, reloadButton, logoImage, qrCodeImage, rightIcon, qrCodeLayout, accountStatusLayout, middleRow, loadingView, actionRow, macNotFoundLayout, macNotFoundButton, macNotFoundMessage, macNotFoundTitle, mainLayout, deviceKeyText, deviceKeyLabel, notUploadedText, sorryText, trialEndedText, trialEndedTitle, macAddressText, macAddressLabel);
        }
        // Example: if tv_sorry is absent but every required view before it was found, the block
        // exits with id equal to IdRes.tv_sorry. The message then ends with that resource's full
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
