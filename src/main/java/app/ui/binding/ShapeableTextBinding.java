/*
 * Holds a shapeable constraint-layout root and a single Material text view, built by direct
 * construction; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ShapeableTextBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final ShapeableConstraintLayout root;

    /**
     * Both references are stored as given, and no lookup or check ensures textView lives under
     * root.
     */
    public ShapeableTextBinding(
            @NonNull ShapeableConstraintLayout root,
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
