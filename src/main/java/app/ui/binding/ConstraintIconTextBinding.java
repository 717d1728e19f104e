/*
 * Binds a ConstraintLayout row holding an icon, a title and a subtitle, and adds getter aliases so
 * callers can use other names for the same views. The fields and the aliases share the same
 * objects and nothing is copied, so text set through any of them changes the one widget.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintIconTextBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final ConstraintLayout root;

    // Named view(s)
    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ConstraintIconTextBinding(
        @NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView,
        @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /*
     * The names the linked Telegram group section's callers use: the group name
     * (telegramGroupNameText, tName) and the group id (tChatId).
     */
    @NonNull
    public TextView getTelegramGroupNameText() {
        // Both this getter and getTName return subtitleText, so the group name has two names for
        // one view.
        return subtitleText;
    }

    @NonNull
    public TextView getTName() {
        return subtitleText;
    }

    @NonNull
    public TextView getTChatId() {
        // The chat id is kept in titleText. iconView has no alias.
        return titleText;
    }
}
