/*
 * Holds a ConstraintLayout root with a nested ButtonPairBinding, a description input, a title text
 * view and a label, all supplied by the caller. The description input is kept under two field
 * names, inputDescription and descriptionInput, both assigned from the same constructor argument.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.daltabex.payway.ui.widget.textinput.PaymentLinkDescriptionEditTextInput;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class PaymentLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding object; the buttons themselves are reached through its fields.
   */
  @NonNull
  public final ButtonPairBinding buttons;

  @NonNull
  public final PaymentLinkDescriptionEditTextInput inputDescription;

  @NonNull
  public final AutoHideTextView inputTitle;

  /** The description input (inputDescription) under the name the sheet's click listeners read. */
  @NonNull
  public final PaymentLinkDescriptionEditTextInput descriptionInput;

  @NonNull
  public final MaterialTextView labelDescription;

  public PaymentLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonPairBinding buttons,
      @NonNull PaymentLinkDescriptionEditTextInput inputDescription,
      @NonNull AutoHideTextView inputTitle, @NonNull MaterialTextView labelDescription) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.inputDescription = inputDescription;
    // Both final fields come from one parameter, so they always point to the same input view.
    this.descriptionInput = inputDescription;
    this.inputTitle = inputTitle;
    this.labelDescription = labelDescription;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
