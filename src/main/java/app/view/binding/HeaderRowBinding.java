/*
 * Binds a row layout whose root is a LinearLayout and exposes it twice, as the root and as
 * rowLayout, alongside the one TextView found under label_text. With only one lookup, bind needs
 * no labeled block and throws directly when that view is absent.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.IdRes;

public final class HeaderRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final TextView labelText;

    private HeaderRowBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout rowLayout,
            @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.rowLayout = rowLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HeaderRowBinding bind(@NonNull View rootView) {
        // Casting first means a root of the wrong type fails with ClassCastException before
        // label_text is searched.
        LinearLayout rowLayout = (LinearLayout) rootView;

        int id = IdRes.label_text;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same LinearLayout fills both rootLayout and rowLayout.
        return new HeaderRowBinding(rowLayout, rowLayout, labelText);
    }
}
