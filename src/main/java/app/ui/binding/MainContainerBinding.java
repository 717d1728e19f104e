/*
 * Holds a CoordinatorLayout screen's views: a fragment container, a button, two frames, an icon
 * image and two nested bindings, one for a footer and one for a toolbar. The constructor stores
 * its arguments and then assigns three of them again under second names, so screens using either
 * set of names reach the same view objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class MainContainerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearIconBinding footer;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ProgressBinding toolbar;

    @NonNull
    public final FrameLayout frameTwo;

    /** The map screens' names for the same views: address list, marker and button container. */
    @NonNull
    public final FragmentContainerView addressContainer;

    @NonNull
    public final AppCompatImageView imgMarker;

    @NonNull
    public final FrameLayout buttonContainer;

    /**
     * Argument order (root, fragment container, footer, button, first frame, icon, toolbar, title,
     * second frame) differs from the field order; frameOne and frameTwo are both FrameLayouts, so
     * swapping them compiles.
     */
    public MainContainerBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull LinearIconBinding footer,
            @NonNull Button button,
            @NonNull FrameLayout frameOne,
            @NonNull AppCompatImageView iconImage,
            @NonNull ProgressBinding toolbar,
            @NonNull MaterialTextView title,
            @NonNull FrameLayout frameTwo
    ) {
        this.rootView = rootView;
        this.button = button;
        this.footer = footer;
        this.fragmentContainer = fragmentContainer;
        this.frameOne = frameOne;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.frameTwo = frameTwo;
        this.addressContainer = fragmentContainer;
        this.imgMarker = iconImage;
        // buttonContainer takes frameOne, not frameTwo, so code using buttonContainer and code
        // using frameOne act on one FrameLayout.
        this.buttonContainer = frameOne;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
