/*
 * Gives typed access to a card row whose root is a MaterialCardView: a leading icon, a trailing
 * arrow icon, a label and an auto-hiding info text. The constructor just stores the five views it
 * receives, so the caller is responsible for finding all of them first. getRoot hands back the
 * card for attaching to a list or parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding2 implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final MaterialCardView root;

    // Named view(s)
    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AutoHideTextView infoText;

    @NonNull
    public final AppCompatTextView labelText;

    public CardItemBinding2(
        @NonNull MaterialCardView root, @NonNull ImageView icon,
        @NonNull AppCompatImageView arrowIcon, @NonNull AutoHideTextView infoText,
        @NonNull AppCompatTextView labelText) {
        this.root = root;
        this.icon = icon;
        this.arrowIcon = arrowIcon;
        this.infoText = infoText;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
