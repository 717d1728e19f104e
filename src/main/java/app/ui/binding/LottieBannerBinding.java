/*
 * Holds a banner layout's views inside a constraint-layout root: a Lottie animation, title and
 * description texts, and a shapeable container. It is built by direct construction. getRoot
 * returns the outer root, not the shapeable container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieBannerBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ShapeableConstraintLayout container;

    @NonNull
    public final ConstraintLayout root;

    /**
     * All five references are stored as given, with no lookup or checks, so the caller must pass
     * matching children of root.
     */
    public LottieBannerBinding(
            @NonNull ConstraintLayout root,
            @NonNull LottieAnimationView animation,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText,
            @NonNull ShapeableConstraintLayout container
    ) {
        this.root = root;
        this.animation = animation;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.container = container;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
