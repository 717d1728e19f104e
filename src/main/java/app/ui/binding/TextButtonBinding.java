/*
 * Holds a ConstraintLayout row made of a title text and an action button. The constructor stores
 * the three views as given, and getRoot returns the layout, so click listeners and text are set
 * through the public fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from the constructor, so the caller must supply the title and button already
 * found in the row.
 */
public final class TextButtonBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final ConstraintLayout root;

    // Named view(s)
    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialButton actionButton;

    public TextButtonBinding(
        @NonNull ConstraintLayout root, @NonNull MaterialTextView titleText,
        @NonNull MaterialButton actionButton) {
        this.root = root;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
