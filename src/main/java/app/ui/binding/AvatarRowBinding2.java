/*
 * Keeps references to a row's root and content ConstraintLayouts, an AvatarView and two text
 * labels, set once in the constructor and exposed as public final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.avatar.AvatarView;

public final class AvatarRowBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Arguments come as root, title, avatar, content layout, subtitle, which is not the field
     * order; titleText and subtitleText share a type, so swapping them still compiles and only
     * shows up on screen.
     */
    public AvatarRowBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull AvatarView avatar,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.avatar = avatar;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
