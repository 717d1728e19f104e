/*
 * Holds a constraint-layout root with an image icon and a TextView, built by direct construction;
 * getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ConstraintLayout root;

    /**
     * The icon and text view should be children of root, but the constructor stores them without
     * checking.
     */
    public IconTextBinding2(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView icon,
            @NonNull TextView textView
    ) {
        this.root = root;
        this.icon = icon;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
