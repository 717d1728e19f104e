/*
 * Holds a TextInputPasswordForm, a ShapeableNestedScrollView, a content FrameLayout and a continue
 * button under a FrameLayout root. All references are final constructor arguments, and getRoot
 * returns the outer frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.textinput.TextInputPasswordForm;
import com.google.android.material.button.MaterialButton;

public final class PasswordFormScreenBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * contentContainer is a separate field from rootView; the constructor does not tie the two
     * together.
     */
    public final FrameLayout contentContainer;

    public final MaterialButton continueButton;

    public final ShapeableNestedScrollView scrollView;

    /**
     * passwordForm keeps its TextInputPasswordForm type, so its own methods need no cast.
     */
    public final TextInputPasswordForm passwordForm;

    public PasswordFormScreenBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentContainer,
            @NonNull MaterialButton continueButton,
            @NonNull ShapeableNestedScrollView scrollView,
            @NonNull TextInputPasswordForm passwordForm) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.continueButton = continueButton;
        this.scrollView = scrollView;
        this.passwordForm = passwordForm;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
