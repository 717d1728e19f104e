/*
 * Holds ready references to the views of a card whose root is a MaterialCardView, so callers reach
 * the avatar, the name text, the divider and an included auto-hide text section without looking
 * them up. Nothing here finds or checks views: the constructor stores whatever it is given, so the
 * caller must pass views that already exist in the inflated card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.daltabex.payway.ui.widget.avatar.AvatarView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class AvatarCardBinding3 implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final MaterialCardView root;

    // Named view(s)
    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final View divider;

    /**
     * Kept as a nested binding object, not a view, so its widgets are reached through this
     * object's own fields.
     */
    @NonNull
    public final AutoHideTextBinding infoSection;

    public AvatarCardBinding3(
        @NonNull MaterialCardView root, @NonNull AvatarView avatarView,
        @NonNull MaterialTextView nameText, @NonNull View divider,
        @NonNull AutoHideTextBinding infoSection) {
        this.root = root;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.divider = divider;
        this.infoSection = infoSection;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
