/*
 * Groups the views of a card item: a ConstraintLayout root, an icon, an inner ConstraintLayout and
 * two text views. The constructor stores each reference in a public final field, and getRoot
 * returns the outer layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * An inner ConstraintLayout, a separate object from rootView though of the same type.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Argument order matters: the two ConstraintLayouts share a type, as do the two texts, so
     * swapping rootView and contentLayout, or titleText and subtitleText, compiles but mixes them
     * up.
     */
    public CardItemBinding3(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout contentLayout,
                            @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
