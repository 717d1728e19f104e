/*
 * Holds a ConstraintLayout row together with its name text and avatar view, stored once by the
 * constructor and read through public fields; getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.ui.widget.avatar.AvatarView;

import androidx.viewbinding.ViewBinding;

public final class AvatarRowBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AvatarView avatarView;

    /**
     * Each argument is stored as given; the constructor does no lookup or null check of its own.
     */
    public AvatarRowBinding4(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatTextView nameText, @NonNull AvatarView avatarView) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
