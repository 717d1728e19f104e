/*
 * Holds the views of a scrolling form: a Material button, a text input edit field and its custom
 * input layout, under a NestedScrollView root. Instances are built by direct construction. The
 * root is stored as a plain View, so getRoot returns it without a cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.daltabex.payway.ui.widget.DefaultTextInputLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class FormScrollBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final DefaultTextInputLayout inputLayout;

    @NonNull
    public final View root;

    /**
     * The caller must pass views from the same inflated tree; nothing here checks that.
     */
    public FormScrollBinding(
            @NonNull NestedScrollView root,
            @NonNull MaterialButton button,
            @NonNull TextInputEditText inputEditText,
            @NonNull DefaultTextInputLayout inputLayout
    ) {
        this.root = root;
        this.button = button;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
