/*
 * Holds a constraint-layout root with a Material button, an image icon and a text view. No bind
 * method is present, so all of them are supplied by the caller through the constructor. getRoot
 * returns the root for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class IconButtonBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments are stored as given, without lookup or null checks.
     */
    public IconButtonBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton button,
            @NonNull AppCompatImageView icon,
            @NonNull MaterialTextView textView
    ) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
