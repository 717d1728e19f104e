/*
 * Binds a layout made only of a ConstraintLayout root, with no named children. bind casts the
 * given view into the binding, and getRoot gives the same instance back.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintPanelBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final ConstraintLayout root;

    public ConstraintPanelBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The given view must be the layout's ConstraintLayout root.
     */
    @NonNull
    public static ConstraintPanelBinding bind(@NonNull View rootView) {
        // A null passed despite the @NonNull hint stops here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type makes this cast throw ClassCastException.
        return new ConstraintPanelBinding((ConstraintLayout) rootView);
    }
}
