/*
 * Holds a form inside a FrameLayout root. It has two text inputs with their layouts, a dropdown
 * with its layout, a label, a divider, a confirm Button, a scroll view, a side FrameLayout and two
 * nested bindings. Every reference is passed in resolved, and getRoot returns the root. edtAddress
 * and editTextCity are extra names set to the very objects in secondInput and firstInput. Either
 * name therefore reaches the same view, and a change made through one shows through the other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.core.ui.view.TextInputDropdown;
import com.daltabex.payway.ui.widget.DefaultTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final Button confirmButton;

  @NonNull public final AppCompatTextView labelText;

  @NonNull public final TextInputLayout firstLayout;

  @NonNull public final TextInputEditText firstInput;

  @NonNull public final DefaultTextInputLayout dropdownLayout;

  @NonNull public final TextInputLayout secondLayout;

  @NonNull public final TextInputEditText secondInput;

  /** The address input (secondInput) and the city input (firstInput), under the form's ids. */
  @NonNull public final TextInputEditText edtAddress;
  @NonNull public final TextInputEditText editTextCity;

  @NonNull public final TextInputDropdown dropdown;

  @NonNull public final ProgressBinding headerBinding;

  @NonNull public final ShapeableNestedScrollView scrollView;

  @NonNull public final View dividerView;

  @NonNull public final FrameLayout leftFrame;

  @NonNull public final UserProfileBinding toolbarBinding;

  /**
   * The fourteen parameters come in an order unlike the field order. firstInput and secondInput
   * share a type, as do firstLayout and secondLayout, so swapping either pair compiles. Swapping
   * the inputs would also swap the alias each one feeds.
   */
  public FormBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout leftFrame,
      @NonNull UserProfileBinding toolbarBinding, @NonNull Button confirmButton,
      @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput,
      @NonNull TextInputDropdown dropdown, @NonNull ProgressBinding headerBinding,
      @NonNull ShapeableNestedScrollView scrollView, @NonNull DefaultTextInputLayout dropdownLayout,
      @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout,
      @NonNull AppCompatTextView labelText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.labelText = labelText;
    this.firstLayout = firstLayout;
    this.firstInput = firstInput;
    this.dropdownLayout = dropdownLayout;
    this.secondLayout = secondLayout;
    this.secondInput = secondInput;
    // Both aliases are assigned from the parameters, so edtAddress == secondInput and editTextCity
    // == firstInput hold after construction; there is no separate view to set up or keep in step.
    this.edtAddress = secondInput;
    this.editTextCity = firstInput;
    this.dropdown = dropdown;
    this.headerBinding = headerBinding;
    this.scrollView = scrollView;
    this.dividerView = dividerView;
    this.leftFrame = leftFrame;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
