/*
 * Holds a ConstraintLayout root, a nested TwoTextBinding3 for an included layout and two image
 * views. Getters return these same references under other names. No lookup happens in this class;
 * the caller supplies every view to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TwoTextBinding3 incText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final AppCompatImageView imgChevron;

    public ImageCardBinding2(@NonNull ConstraintLayout rootView, @NonNull TwoTextBinding3 incText,
                             @NonNull ImageView image, @NonNull AppCompatImageView imgChevron) {
        this.rootView = rootView;
        this.incText = incText;
        this.image = image;
        this.imgChevron = imgChevron;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The names the transaction detail screen uses for its header's views. */
    @NonNull
    public ConstraintLayout getHeaderView() {
        return rootView;
    }

    @NonNull
    public TwoTextBinding3 getContentBinding() {
        return incText;
    }

    @NonNull
    public ImageView getImageView() {
        return image;
    }

    /**
     * Returns imgChevron, the view the constructor received as its fourth argument.
     */
    @NonNull
    public AppCompatImageView getBadgeImage() {
        return imgChevron;
    }
}
