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

/**
 * Holds the views of the player layout, looked up once so callers can use fields instead of
 * repeated id searches. The root and the container field are the same RelativeLayout object.
 */
public final class PlayerLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final TextView exitButton;

    @NonNull
    public final TextView reloadButton;

    @NonNull
    public final AppCompatImageView logoImage;

    /**
     * Null when the inflated layout variant has no view with the left icon id; callers must check
     * before use.
     */
    @Nullable
    public final ImageView qrCodeImage;

    @NonNull
    public final ImageView rightIcon;

    /**
     * Null when the layout variant has no top row; callers must check before use.
     */
    @Nullable
    public final LinearLayout qrCodeLayout;

    @NonNull
    public final ConstraintLayout accountStatusLayout;

    @NonNull
    public final LinearLayout middleRow;

    @NonNull
    public final LinearLayout loadingView;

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

    @NonNull
    public final ConstraintLayout mainLayout;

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
     * Null when the layout variant has no rate text view; callers must check before use.
     */
    @Nullable
    public final TextView trialEndedTitle;

    @NonNull
    public final TextView macAddressText;

    @NonNull
    public final TextView macAddressLabel;

    private PlayerLayoutBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout container, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView durationText,
            @NonNull AppCompatImageView logoImage, @Nullable ImageView leftIcon,
            @NonNull ImageView rightIcon, @Nullable LinearLayout topRow,
            @NonNull ConstraintLayout infoPanel, @NonNull LinearLayout middleRow,
            @NonNull LinearLayout bottomRow, @NonNull LinearLayout actionRow,
            @NonNull ConstraintLayout statusPanel, @NonNull TextView captionText,
            @NonNull TextView detailText, @NonNull TextView valueText,
            @NonNull ConstraintLayout sidePanel, @NonNull TextView nameText,
            @NonNull TextView typeText, @NonNull TextView countText, @NonNull TextView dateText,
            @NonNull TextView timeText, @Nullable TextView rateText, @NonNull TextView sizeText,
            @NonNull TextView tagText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.continueButton = titleText;
        this.exitButton = subtitleText;
        this.reloadButton = durationText;
        this.logoImage = logoImage;
        this.qrCodeImage = leftIcon;
        this.rightIcon = rightIcon;
        this.qrCodeLayout = topRow;
        this.accountStatusLayout = infoPanel;
        this.middleRow = middleRow;
        this.loadingView = bottomRow;
        this.actionRow = actionRow;
        this.macNotFoundLayout = statusPanel;
        this.macNotFoundButton = captionText;
        this.macNotFoundMessage = detailText;
        this.macNotFoundTitle = valueText;
        this.mainLayout = sidePanel;
        this.deviceKeyText = nameText;
        this.deviceKeyLabel = typeText;
        this.notUploadedText = countText;
        this.sorryText = dateText;
        this.trialEndedText = timeText;
        this.trialEndedTitle = rateText;
        this.macAddressText = sizeText;
        this.macAddressLabel = tagText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params from the root tag are not applied to any
        // container.
        return inflateInto(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static PlayerLayoutBinding inflateInto(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so that inflate returns the layout root itself
        // rather than the parent, which bind needs in order to cast it.
        View root = inflater.inflate(LayoutRes.playerLayout, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps the returned root pointing at the inflated
            // layout and not at the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the last lookup tried, so after a break it names the view that was
        // missing.
        int id;
        // Any required lookup that returns null breaks out of this block straight to the exception
        // below, skipping construction.
        missingId: {
            // The container is the root itself, not a child, so it is not looked up by id and can
            // never be missing.
            RelativeLayout container = (RelativeLayout) rootView;

            id = IdRes.btn_continue;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.btn_exit;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = IdRes.btn_reload;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = IdRes.iv_background;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // Optional view, may be null
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, IdRes.ivQRCode);

            id = IdRes.iv_rocket;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // Optional view, may be null
            LinearLayout topRow = ViewBindings.findChildViewById(rootView, IdRes.layoutQrCode);

            id = IdRes.ll_expire_page;
            ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }

            id = IdRes.ly_app_launcher;
            LinearLayout middleRow = ViewBindings.findChildViewById(rootView, id);
            if (middleRow == null) {
                break missingId;
            }

            id = IdRes.ly_app_loader;
            LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }

            id = IdRes.ly_splash_middle;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = IdRes.macAddressNotFoundLayout;
            ConstraintLayout statusPanel = ViewBindings.findChildViewById(rootView, id);
            if (statusPanel == null) {
                break missingId;
            }

            id = IdRes.macNotFoundButton;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = IdRes.macNotFoundMessage;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = IdRes.macNotFoundTitle;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = IdRes.rl_import_process;
            ConstraintLayout sidePanel = ViewBindings.findChildViewById(rootView, id);
            if (sidePanel == null) {
                break missingId;
            }

            id = IdRes.tv_device_key;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = IdRes.tv_device_key_txt;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = IdRes.tv_not_upload_playlist;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = IdRes.tv_sorry;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = IdRes.tv_trial_ended;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // Optional view, may be null
            TextView rateText = ViewBindings.findChildViewById(rootView, IdRes.tvUrl);

            id = IdRes.tv_your_mac_address;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = IdRes.tv_your_mac_address_txt;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            return new PlayerLayoutBinding((RelativeLayout) rootView, container, titleText, subtitleText, durationText, logoImage, leftIcon, rightIcon, topRow, infoPanel, middleRow, bottomRow, actionRow, statusPanel, captionText, detailText, valueText, sidePanel, nameText, typeText, countText, dateText, timeText, rateText, sizeText, tagText);
        }
        // getResourceName throws if id is not a valid resource, which here cannot happen because
        // id always came from IdRes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
