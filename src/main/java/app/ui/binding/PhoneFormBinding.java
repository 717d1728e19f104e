package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.HapticSwitchMaterial;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.CashierLinkedOutletView;
import com.daltabex.payway.ui.widget.UserProfileView;
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Form screen binding. rootView and frameLayout are separate fields of the same type; getRoot
 * returns rootView only.
 */
public final class PhoneFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextInputEditText inputDateOfBirth;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final EditTextPhoneNumber inputPhone;

  /**
   * Holds a nested binding object rather than a View; reach the header's views through its own
   * fields.
   */
  @NonNull
  public final ProgressBinding includedHeader;

  @NonNull
  public final CashierLinkedOutletView linkedOutletView;

  /**
   * Typed UserProfileView despite its name; it is not a second CashierLinkedOutletView.
   */
  @NonNull
  public final UserProfileView linkedOutletView2;

  @NonNull
  public final TextInputLayout textInputDateOfBirth;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputLinkedOutlet;

  @NonNull
  public final TextInputLayout textInputPhone;

  @NonNull
  public final ShapeableNestedScrollView scrollView;

  @NonNull
  public final HapticSwitchMaterial toggle;

  /**
   * Arguments do not follow field order: frameLayout precedes button, and the four
   * TextInputLayouts follow toggle. rootView and frameLayout share a type, as do the three
   * TextInputEditText parameters, so the compiler does not check their order.
   */
  public PhoneFormBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout frameLayout, @NonNull final Button button,
      @NonNull final EditTextPhoneNumber inputPhone,
      @NonNull final TextInputEditText inputDateOfBirth,
      @NonNull final TextInputEditText inputEmail,
      @NonNull final TextInputEditText editText,
      @NonNull final ProgressBinding includedHeader,
      @NonNull final ShapeableNestedScrollView scrollView,
      @NonNull final HapticSwitchMaterial toggle, @NonNull final TextInputLayout textInputDateOfBirth,
      @NonNull final TextInputLayout textInputEmail,
      @NonNull final TextInputLayout textInputLinkedOutlet,
      @NonNull final TextInputLayout textInputPhone,
      @NonNull final CashierLinkedOutletView linkedOutletView,
      @NonNull final UserProfileView linkedOutletView2) {
    this.rootView = rootView;
    this.button = button;
    this.frameLayout = frameLayout;
    this.inputDateOfBirth = inputDateOfBirth;
    this.inputEmail = inputEmail;
    this.editText = editText;
    this.inputPhone = inputPhone;
    this.includedHeader = includedHeader;
    this.scrollView = scrollView;
    this.toggle = toggle;
    this.textInputDateOfBirth = textInputDateOfBirth;
    this.textInputEmail = textInputEmail;
    this.textInputLinkedOutlet = textInputLinkedOutlet;
    this.textInputPhone = textInputPhone;
    this.linkedOutletView = linkedOutletView;
    this.linkedOutletView2 = linkedOutletView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
