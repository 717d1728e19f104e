/*
 * Holds a panel with a submit button, a text input with its layout and a message text. The
 * constructor takes a NestedScrollView as root and stores the references; getRoot returns that
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class TextInputPanelBinding implements ViewBinding {
    /**
     * Declared as View although the constructor accepts only a NestedScrollView, so callers that
     * need scroll methods must cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextView messageText;

    /**
     * Views are stored as passed; nothing here looks them up or checks them.
     */
    public TextInputPanelBinding(@NonNull NestedScrollView rootView,
                                 @NonNull MaterialButton submitButton, @NonNull TextInputLayout inputLayout,
                                 @NonNull TextInputEditText inputEditText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.inputEditText = inputEditText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
