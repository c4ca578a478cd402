package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.IdRes;

/**
 * Holds the views of the relative item layout; the root and overlayLayout are the same
 * RelativeLayout object.
 */
public final class RelativeItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final TextView descriptionText;

    private RelativeItemBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
            @NonNull AppCompatImageView iconImage, @NonNull LinearLayout contentRow,
            @NonNull TextView labelText, @NonNull RelativeLayout overlayLayout,
            @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentRow = contentRow;
        this.labelText = labelText;
        this.overlayLayout = overlayLayout;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RelativeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The title field is bound to the nameText id and the label field to positionTv;
            // the field names do not match the ids.
            id = IdRes.nameText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.item_icon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = IdRes.content_row;
            LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
            if (contentRow == null) {
                break missingId;
            }

            id = IdRes.positionTv;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The overlay is the root itself, so it needs no lookup and cannot be missing.
            RelativeLayout overlayLayout = (RelativeLayout) rootView;

            id = IdRes.tv_number;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // overlayLayout is passed twice, once as the root and once as the overlay field, so
            // both refer to one view.
            return new RelativeItemBinding(overlayLayout, titleText, iconImage, contentRow, labelText, overlayLayout, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
