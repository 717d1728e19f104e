package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import k3.a_2;

/**
 * Binding for a layout whose only referenced view is its ConstraintLayout root.
 */
public final class ConstraintWrapperBinding implements a_2 {
    /**
     * Root view
     */
    @NonNull
    public final ConstraintLayout root;

    public ConstraintWrapperBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
