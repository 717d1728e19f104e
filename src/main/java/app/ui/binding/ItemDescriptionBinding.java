/*
 * Turns an inflated item view into a binding that holds its icon, title and description, checking
 * each required child before construction and reporting the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDescriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView title;

    public ItemDescriptionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull MaterialTextView description,
            @NonNull MaterialTextView title
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDescriptionBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the throw after the block can still read the
        // ID of the failing lookup.
        int id;
        missingId: {
            // Lookups run icon, description, title; if imgIcon is found but txtDescription is not,
            // id still holds R.id.txtDescription when the break fires, and the message ends with
            // that view's full resource name.
            id = R.id.imgIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only once all three children exist; the root is cast to ConstraintLayout
            // here, so a root of another type fails with ClassCastException after the checks have
            // passed.
            return new ItemDescriptionBinding((ConstraintLayout)rootView, icon, description, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
