/*
 * Holds a form with two text inputs and their layouts, a submit Button, title and subtitle texts,
 * an inner ConstraintLayout and a nested AvatarRowBinding3. All of these are passed in resolved.
 * The constructor requires a NestedScrollView root but stores it in a field typed View. getRoot
 * and rootView therefore expose only View methods, and scroll calls need a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.daltabex.payway.feature.login.PasswordInputTextLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
  @NonNull public final View rootView;

  @NonNull public final ConstraintLayout container;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final Button submitButton;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AvatarRowBinding3 footerBinding;

  @NonNull public final PasswordInputTextLayout passwordLayout;

  @NonNull public final TextInputEditText usernameInput;

  @NonNull public final TextInputLayout inputLayout;

  @NonNull public final TextInputEditText passwordInput;

  /**
   * usernameInput and passwordInput share a type, and so do subtitleText and titleText. These are
   * matched by position only, so a swapped call compiles and binds the wrong views.
   */
  public LoginFormBinding(@NonNull NestedScrollView rootView,
      @NonNull Button submitButton, @NonNull TextInputEditText usernameInput,
      @NonNull TextInputEditText passwordInput, @NonNull ConstraintLayout container,
      @NonNull PasswordInputTextLayout passwordLayout, @NonNull TextInputLayout inputLayout,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull AvatarRowBinding3 footerBinding) {
    this.rootView = rootView;
    this.container = container;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.footerBinding = footerBinding;
    this.passwordLayout = passwordLayout;
    this.usernameInput = usernameInput;
    this.inputLayout = inputLayout;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
