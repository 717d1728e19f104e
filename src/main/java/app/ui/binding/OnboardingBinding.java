/*
 * Holds a paging screen: a ConstraintLayout root with a ViewPager2, a LinearLayout for indicators,
 * a next button and a close image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class OnboardingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button nextButton;

    /**
     * Typed as an image view; click listeners are set on this view directly.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout indicatorContainer;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Stores the five references unchanged; this class sets up no pages, indicators or click
     * listeners.
     */
    public OnboardingBinding(@NonNull ConstraintLayout root, @NonNull Button nextButton,
            @NonNull AppCompatImageView closeButton, @NonNull LinearLayout indicatorContainer,
            @NonNull ViewPager2 pager) {
        this.root = root;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
        this.indicatorContainer = indicatorContainer;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
