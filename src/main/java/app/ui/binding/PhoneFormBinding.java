/*
 * Looks up the views of a cashier entry form under a FrameLayout root. These are phone, name and
 * id-card inputs, their TextInputLayouts, a linked-outlet picker, a profile image view, a
 * permission switch and an included loading layout. bind checks each required id in order and
 * either builds the binding or names the first absent id in a NullPointerException. Several field
 * names differ from the ids bind fetches them under, and the constructor re-publishes five views
 * under id-style names. Go by what each field is bound to, not by its name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltabex.payway.R;

import com.daltabex.payway.core.ui.view.HapticSwitchMaterial;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.CashierLinkedOutletView;
import com.daltabex.payway.ui.widget.UserProfileView;
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Bound to the view under editTextFirstName in bind, and exposed again as editTextFirstName
   * below.
   */
  @NonNull
  public final TextInputEditText inputDateOfBirth;

  /**
   * Bound to editTextIdCard; editTextOutletIdCard below points at the same view.
   */
  @NonNull
  public final TextInputEditText inputEmail;

  /**
   * Bound to editTextLastName; editTextLastName below is the same object.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final EditTextPhoneNumber inputPhone;

  /**
   * Wraps the view found under loading, built through ProgressBinding.bind.
   */
  @NonNull
  public final ProgressBinding includedHeader;

  @NonNull
  public final CashierLinkedOutletView linkedOutletView;

  /**
   * Holds the UserProfileView found under viewProfileImage, a separate view from linkedOutletView.
   */
  @NonNull
  public final UserProfileView linkedOutletView2;

  /**
   * The four TextInputLayout fields map to ids in bind's order: textInputDateOfBirth holds
   * textInputCashierPhone, textInputEmail holds textInputFirstName, textInputLinkedOutlet holds
   * textInputIdCard, and textInputPhone holds textInputLastName.
   */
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

  /**
   * Holds the switch found under switchRefundingPermission.
   */
  @NonNull
  public final HapticSwitchMaterial toggle;

  /** The same views under their layout ids, as the cashier form's PIN callback reads them. */
  @NonNull
  public final CashierLinkedOutletView linkedOutletsView;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextLastName;

  @NonNull
  public final TextInputEditText editTextOutletIdCard;

  @NonNull
  public final EditTextPhoneNumber editTextCashierPhone;

  /**
   * The constructor takes inputPhone before the three plain edit texts and the two custom views
   * last. bind passes them by position, so reordering parameters here silently rebinds fields.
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
    // These five assignments share references with the fields above. For example,
    // editTextCashierPhone and inputPhone are one EditTextPhoneNumber, so text read from either is
    // the same.
    this.linkedOutletsView = linkedOutletView;
    this.editTextFirstName = inputDateOfBirth;
    this.editTextLastName = editText;
    this.editTextOutletIdCard = inputEmail;
    this.editTextCashierPhone = inputPhone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds fragment_add_cashier; a missing id throws naming that id. */
  @NonNull
  public static PhoneFormBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    // A layout lacking editTextIdCard, say, exits with id equal to R.id.editTextIdCard.
    missingId: {
      id = R.id.btnContainer;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) break missingId;
      id = R.id.buttonSave;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) break missingId;
      id = R.id.editTextCashierPhone;
      EditTextPhoneNumber inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) break missingId;
      id = R.id.editTextFirstName;
      TextInputEditText inputDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputDateOfBirth == null) break missingId;
      id = R.id.editTextIdCard;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) break missingId;
      id = R.id.editTextLastName;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) break missingId;
      id = R.id.loading;
      // The included loading layout is looked up as a plain View. ProgressBinding.bind wraps it
      // only when the constructor call is built.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) break missingId;
      id = R.id.scrollView;
      ShapeableNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) break missingId;
      id = R.id.switchRefundingPermission;
      HapticSwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) break missingId;
      id = R.id.textInputCashierPhone;
      TextInputLayout textInputDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (textInputDateOfBirth == null) break missingId;
      id = R.id.textInputFirstName;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) break missingId;
      id = R.id.textInputIdCard;
      TextInputLayout textInputLinkedOutlet = ViewBindings.findChildViewById(rootView, id);
      if (textInputLinkedOutlet == null) break missingId;
      id = R.id.textInputLastName;
      TextInputLayout textInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputPhone == null) break missingId;
      id = R.id.viewCashierLinkedOutlet;
      CashierLinkedOutletView linkedOutletView = ViewBindings.findChildViewById(rootView, id);
      if (linkedOutletView == null) break missingId;
      id = R.id.viewProfileImage;
      UserProfileView linkedOutletView2 = ViewBindings.findChildViewById(rootView, id);
      if (linkedOutletView2 == null) break missingId;
      // Casting rootView to FrameLayout means the view handed to bind must be the layout's root
      // FrameLayout, not a parent or child of it.
      return new PhoneFormBinding((FrameLayout) rootView, frameLayout, button, inputPhone,
          inputDateOfBirth, inputEmail, editText, ProgressBinding.bind(loading), scrollView, toggle,
          textInputDateOfBirth, textInputEmail, textInputLinkedOutlet, textInputPhone,
          linkedOutletView, linkedOutletView2);
    }
    // Reached only after a break; getResourceName converts the last tried id into its full
    // resource name for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
