/*
 * Holds a ConstraintLayout with two image views, kept in final fields set once by the constructor;
 * getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    /**
     * Both icons share a type, so the compiler cannot catch firstIcon and secondIcon being passed
     * in swapped order.
     */
    public IconPairBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatImageView firstIcon,
                           @NonNull AppCompatImageView secondIcon) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
