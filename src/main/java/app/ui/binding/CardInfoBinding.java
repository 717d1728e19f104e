/*
 * Keeps references to a CardView's icon and its three text views (title, subtitle and amount), so
 * a caller can fill the card without looking up children. Every field is final and set once in the
 * constructor, and getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardInfoBinding implements ViewBinding {
    public final CardView rootView;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * amountText is a separate view from subtitleText, so an amount can be styled or hidden on its
     * own.
     */
    public final AppCompatTextView amountText;

    public CardInfoBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView amountText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
