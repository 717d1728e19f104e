/*
 * Wraps a ConstraintLayout with no bound children; the constructor stores it and getRoot returns
 * it, so the binding serves only to hand the root around.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public EmptyLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
