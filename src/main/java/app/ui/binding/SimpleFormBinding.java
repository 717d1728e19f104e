/*
 * Holds an action button, a single text input field and a TextInputLayout under a scroll container
 * root, all set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SimpleFormBinding implements ViewBinding {
    /**
     * Typed as View although only a NestedScrollView is accepted; getRoot returns it as given.
     */
    public final View rootView;

    public final Button actionButton;

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public SimpleFormBinding(@NonNull NestedScrollView rootView,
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
