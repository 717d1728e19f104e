/*
 * Holds the views of a phone and account entry screen: a coordinator root, a content frame, a
 * continue button, two input fields with their text input layouts, a scroll view and a nested
 * loading binding. There is no bind method here, so a caller supplies every view through the
 * constructor; getRoot returns the coordinator root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class PhoneInputBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final EditTextPhoneNumber phoneInput;

    @NonNull
    public final TextInputEditText accountInput;

    @NonNull
    public final ShapeableNestedScrollView scrollView;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputLayout phoneLayout;

    /**
     * A nested binding object, not a view, so its views are reached through its own fields.
     */
    @NonNull
    public final ProgressBinding loadingView;

    /**
     * Arguments are stored by position; inputLayout and phoneLayout share the TextInputLayout
     * type, so swapping them compiles and exchanges the fields.
     */
    public PhoneInputBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull FrameLayout contentLayout, @NonNull Button continueButton,
            @NonNull EditTextPhoneNumber phoneInput, @NonNull TextInputEditText accountInput,
            @NonNull ShapeableNestedScrollView scrollView, @NonNull TextInputLayout inputLayout,
            @NonNull TextInputLayout phoneLayout, @NonNull ProgressBinding loadingView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.continueButton = continueButton;
        this.phoneInput = phoneInput;
        this.accountInput = accountInput;
        this.scrollView = scrollView;
        this.inputLayout = inputLayout;
        this.phoneLayout = phoneLayout;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
