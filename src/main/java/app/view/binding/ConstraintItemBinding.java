/*
 * Binds an item layout rooted in a ConstraintLayout, exposing eight child views plus the root
 * itself under the name cardPanel. bind walks the required ids one by one and leaves the labeled
 * block at the first lookup that returns null. It then reports that id by resource name in a
 * NullPointerException. Fields are final and the constructor is private, so a holder can only come
 * from bind.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.IdRes;

public final class ConstraintItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view found under the borderView id.
     */
    @NonNull
    public final View highlightBorder;

    @NonNull
    public final TextView headerText;

    /**
     * Holds the LinearLayout found under the contentLayout id.
     */
    @NonNull
    public final LinearLayout leftRow;

    /**
     * Holds the LinearLayout found under the defaultLayout id.
     */
    @NonNull
    public final LinearLayout rightRow;

    @NonNull
    public final View focusIndicator;

    @NonNull
    public final TextView positionText;

    /**
     * Same object as rootLayout, since bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout cardPanel;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View bottomDivider;

    private ConstraintItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View highlightBorder,
            @NonNull TextView headerText, @NonNull LinearLayout leftRow,
            @NonNull LinearLayout rightRow, @NonNull View focusIndicator,
            @NonNull TextView positionText, @NonNull ConstraintLayout cardPanel,
            @NonNull ImageView iconImage, @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.highlightBorder = highlightBorder;
        this.headerText = headerText;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.focusIndicator = focusIndicator;
        this.positionText = positionText;
        this.cardPanel = cardPanel;
        this.iconImage = iconImage;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Searches borderView, nameText, contentLayout, defaultLayout, focusIcon, positionTv,
     * icon_image and bottom_divider in that order. Each id is written to id before its lookup, so
     * the exception always names the first one that came back null.
     */
    @NonNull
    public static ConstraintItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.borderView;
            View highlightBorder = ViewBindings.findChildViewById(rootView, id);
            if (highlightBorder == null) {
                break missingId;
            }

            id = IdRes.nameText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = IdRes.contentLayout;
            LinearLayout leftRow = ViewBindings.findChildViewById(rootView, id);
            if (leftRow == null) {
                break missingId;
            }

            id = IdRes.defaultLayout;
            LinearLayout rightRow = ViewBindings.findChildViewById(rootView, id);
            if (rightRow == null) {
                break missingId;
            }

            id = IdRes.focusIcon;
            View focusIndicator = ViewBindings.findChildViewById(rootView, id);
            if (focusIndicator == null) {
                break missingId;
            }

            id = IdRes.positionTv;
            TextView positionText = ViewBindings.findChildViewById(rootView, id);
            if (positionText == null) {
                break missingId;
            }

            // The root cast sits between lookups. A root that is not a ConstraintLayout throws
            // ClassCastException only after the first six children were found, and before
            // icon_image is searched.
            ConstraintLayout cardPanel = (ConstraintLayout) rootView;

            id = IdRes.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = IdRes.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The root is cast again for rootLayout. Together with cardPanel this gives two fields
            // holding one object, so getRoot() and cardPanel are interchangeable.
            return new ConstraintItemBinding((ConstraintLayout) rootView, highlightBorder, headerText, leftRow, rightRow, focusIndicator, positionText, cardPanel, iconImage, bottomDivider);
        }
        // If, say, positionTv and bottom_divider are both absent, id still holds positionTv when
        // the block exits. Only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
