package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import k3.a_2;

/**
 * Same shape as EmptyLayoutBinding: a ConstraintLayout root and no child views.
 */
public final class PlainLayoutBinding implements a_2 {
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
