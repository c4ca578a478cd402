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
 * Holds the views of the relative item layout; the root and rowLayout are the same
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
    public final TextView positionText;

    @NonNull
    public final RelativeLayout rowLayout;

    @NonNull
    public final TextView numberText;

    private RelativeItemBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
            @NonNull AppCompatImageView iconImage, @NonNull LinearLayout contentRow,
            @NonNull TextView positionText, @NonNull RelativeLayout rowLayout,
            @NonNull TextView numberText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentRow = contentRow;
        this.positionText = positionText;
        this.rowLayout = rowLayout;
        this.numberText = numberText;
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
            // The title field is bound to the nameText id and positionText to positionTv;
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
            TextView positionText = ViewBindings.findChildViewById(rootView, id);
            if (positionText == null) {
                break missingId;
            }

            // The row layout is the root itself, so it needs no lookup and cannot be missing.
            RelativeLayout rowLayout = (RelativeLayout) rootView;

            id = IdRes.tv_number;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            // rowLayout is passed twice, once as the root and once as the row field, so
            // both refer to one view.
            return new RelativeItemBinding(rowLayout, titleText, iconImage, contentRow, positionText, rowLayout, numberText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
