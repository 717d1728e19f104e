/*
 * Holds a form inside a CoordinatorLayout. It has three inputs (name, phone and email), each with
 * a TextInputLayout, plus a submit MaterialButton, a FrameLayout, a scroll view and a nested
 * ProgressBinding. All references are passed in already resolved, and getRoot returns the
 * CoordinatorLayout. emailInput is exposed a second time as editTextEmail, and both are set from
 * the same parameter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final FrameLayout frame;

  @NonNull public final ProgressBinding headerBinding;

  @NonNull public final TextInputEditText nameInput;

  @NonNull public final TextInputLayout nameLayout;

  @NonNull public final TextInputEditText emailInput;

  @NonNull public final TextInputLayout emailLayout;

  /** emailInput under its layout id (editTextEmail). */
  @NonNull public final TextInputEditText editTextEmail;

  @NonNull public final ShapeableNestedScrollView scrollView;

  @NonNull public final EditTextPhoneNumber phoneInput;

  @NonNull public final TextInputLayout phoneLayout;

  @NonNull public final MaterialButton submitButton;

  /**
   * The three TextInputLayout parameters come last, as nameLayout, emailLayout, phoneLayout. That
   * differs from the order of the inputs (nameInput, phoneInput, emailInput). The layouts share
   * one type, so mixing them up compiles.
   */
  public ScrollFormBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout frame,
      @NonNull MaterialButton submitButton, @NonNull TextInputEditText nameInput,
      @NonNull EditTextPhoneNumber phoneInput, @NonNull TextInputEditText emailInput,
      @NonNull ProgressBinding headerBinding, @NonNull ShapeableNestedScrollView scrollView,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout phoneLayout) {
    this.rootView = rootView;
    this.frame = frame;
    this.headerBinding = headerBinding;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.emailInput = emailInput;
    // Set from the same parameter as the line above, so editTextEmail == emailInput always holds
    // and nothing needs to keep them in step.
    this.editTextEmail = emailInput;
    this.emailLayout = emailLayout;
    this.scrollView = scrollView;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
