/*
 * Holds a form's action button, one text input field and a TextInputLayout under a scroll
 * container root. The constructor is the only way this class fills them, and getRoot returns the
 * root as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ButtonFormBinding implements ViewBinding {
    /**
     * Typed as View although the constructor accepts only a NestedScrollView, so callers that need
     * scroll methods must cast.
     */
    public final View rootView;

    public final Button actionButton;

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public ButtonFormBinding(@NonNull NestedScrollView rootView,
            @NonNull Button actionButton,
            @NonNull TextInputEditText inputField,
            @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
