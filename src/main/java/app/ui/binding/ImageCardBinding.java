/*
 * Holds a card whose root is a ShapeableConstraintLayout with a left and a right icon, and returns
 * that shaped root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ShapeableConstraintLayout root;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    /**
     * Keeps the three references as given; the field keeps the root's subclass type, while getRoot
     * widens it to View.
     */
    public ImageCardBinding(@NonNull ShapeableConstraintLayout root,
            @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
