/*
 * Holds direct references to the chooser layout's views, handed in through the constructor, so
 * callers reach them without id lookups. getRoot returns the ConstraintLayout that contains them.
 * There is no bind method, so whoever inflates the layout must find each view and pass it in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.view_image_cashback_chooser: the clear button, the chosen image, the picker
 * thumbnail and the title.
 */
public final class CashbackImageChooserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView clearView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView thumbnailPicker;

    @NonNull
    public final TextView titleText;

    /**
     * Every argument is required to be non-null, and the constructor only stores them.
     */
    public CashbackImageChooserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearView,
            @NonNull ImageView imageView, @NonNull ImageView thumbnailPicker, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.clearView = clearView;
        this.imageView = imageView;
        this.thumbnailPicker = thumbnailPicker;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
