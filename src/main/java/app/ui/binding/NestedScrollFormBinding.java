/*
 * Holds the views of a two-field input form inside a scrolling root: a submit button and two text
 * inputs, each paired with its TextInputLayout. The layouts are where input errors and hints are
 * usually set, and the edit texts are where text is read. The class only stores the views it is
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class NestedScrollFormBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final View root;

    // Named view(s)
    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final TextInputLayout firstLayout;

    @NonNull
    public final TextInputLayout secondLayout;

    public NestedScrollFormBinding(
        @NonNull NestedScrollView root, @NonNull Button button,
        @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput,
        @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout) {
        // The field is typed as View although the constructor only accepts a NestedScrollView, so
        // scroll-specific calls need a cast.
        this.root = root;
        // The parameter named button is stored as submitButton.
        this.submitButton = button;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
