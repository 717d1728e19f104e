/*
 * Holds a title text, a value text and a divider view under a ConstraintLayout root, each set once
 * by the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView valueText;

    /**
     * divider is typed as a plain View, so only generic View properties such as visibility apply
     * to it without a cast.
     */
    public final View divider;

    public ItemInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView valueText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
