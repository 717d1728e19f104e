/*
 * Binds a login form laid out in a ConstraintLayout: a login button, username and password inputs,
 * and the two input layouts that wrap them. bind looks the five children up by id under the given
 * root and passes them to the constructor. If an id cannot be found, it throws a
 * NullPointerException naming the first such id. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.R;
import com.daltabex.payway.ui.widget.DefaultTextInputLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final TextInputEditText usernameInput;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout usernameLayout;

    /**
     * The password wrapper is a DefaultTextInputLayout while the username wrapper is a plain
     * TextInputLayout, so the two layouts are not interchangeable in the constructor.
     */
    @NonNull
    public final DefaultTextInputLayout passwordLayout;

    public LoginFormBinding2(@NonNull ConstraintLayout rootView,
                             @NonNull MaterialButton loginButton,
                             @NonNull TextInputEditText usernameInput, @NonNull TextInputEditText passwordInput,
                             @NonNull TextInputLayout usernameLayout, @NonNull DefaultTextInputLayout passwordLayout) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.usernameLayout = usernameLayout;
        this.passwordLayout = passwordLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child in order (the partial refund sheet's amount, remark and confirm
     * button). The first missing one is reported by its resource name in a NullPointerException.
     */
    @NonNull
    public static LoginFormBinding2 bind(@NonNull View rootView) {
        // Lookups run in this order: btnLogin, edtUsername, edtPassword, textInputUsername,
        // textInputPassword. id is updated before each lookup, so when a break leaves the labelled
        // block it holds the id that returned null.
        int id;
        missingId: {
            id = R.id.btnLogin;
            MaterialButton loginButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.edtUsername;
            TextInputEditText usernameInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
            if (usernameInput == null) {
                break missingId;
            }

            id = R.id.edtPassword;
            TextInputEditText passwordInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            // The wrapping layouts are looked up after both inputs, so if, say, edtPassword and
            // textInputUsername were both absent, only edtPassword would be named.
            id = R.id.textInputUsername;
            TextInputLayout usernameLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
            if (usernameLayout == null) {
                break missingId;
            }

            id = R.id.textInputPassword;
            // The cast throws ClassCastException if the view with this id is of a different class.
            DefaultTextInputLayout passwordLayout = (DefaultTextInputLayout) ViewFinder.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            return new LoginFormBinding2((ConstraintLayout) rootView, loginButton, usernameInput, passwordInput,
                    usernameLayout, passwordLayout);
        }
        // Reached only through a break; for example, a missing btnLogin gives a message ending in
        // :id/btnLogin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
