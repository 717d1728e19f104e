/*
 * Holds two AppCompatImageViews under a LinearLayout root; both are final and set in the
 * constructor, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * The image fields are public, so callers read them directly, with no getters.
     */
    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public TwoImageBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
