/*
 * Wraps a single ConstraintLayout with no child fields; the constructor stores it and getRoot
 * returns it unchanged, for code that needs a ViewBinding but no child views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PlainLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public PlainLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
