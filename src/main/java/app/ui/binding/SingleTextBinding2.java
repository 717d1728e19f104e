/*
 * Holds a constraint-layout root with one Material text view, created by direct construction;
 * getRoot returns the root for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding2 implements ViewBinding {
    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments are stored as given, with no lookup or null check.
     */
    public SingleTextBinding2(
            @NonNull ConstraintLayout root,
            @NonNull MaterialTextView textView
    ) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
