/*
 * Holds the views of a form screen rooted in a FrameLayout: a second FrameLayout, a submit button,
 * a text input with its layout, a scroll view and a nested ProgressBinding for the header bar. The
 * constructor only stores them; getRoot returns the outer FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A FrameLayout separate from rootView, although of the same type, so the two constructor
     * arguments must be kept in order.
     */
    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInputEditText inputEditText;

    /**
     * A nested binding for an included layout, not a View; its views are reached through it.
     */
    @NonNull
    public final ProgressBinding headerBar;

    @NonNull
    public final ShapeableNestedScrollView scrollView;

    @NonNull
    public final TextInputLayout inputLayout;

    public InputFormBinding(@NonNull FrameLayout rootView,
                            @NonNull FrameLayout overlayFrame, @NonNull Button submitButton,
                            @NonNull TextInputEditText inputEditText, @NonNull ProgressBinding headerBar,
                            @NonNull ShapeableNestedScrollView scrollView,
                            @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.overlayFrame = overlayFrame;
        this.submitButton = submitButton;
        this.inputEditText = inputEditText;
        this.headerBar = headerBar;
        this.scrollView = scrollView;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
