/*
 * Binds an already inflated error code layout: a ConstraintLayout root with a negative button, a
 * positive button and an error code text. The bind method checks each view in turn and throws a
 * NullPointerException naming the first missing id. The constructor also stores both buttons under
 * second field names, so two names lead to each button.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class ErrorCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoHideTextView negativeButton;

  @NonNull
  public final MaterialTextView positiveButton;

  @NonNull
  public final AutoHideTextView errorCodeText;

  /** The same buttons under the names the date range dialog uses. */
  @NonNull
  public final AutoHideTextView btnCancel;

  @NonNull
  public final MaterialTextView btnOk;

  public ErrorCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoHideTextView negativeButton, @NonNull MaterialTextView positiveButton,
      @NonNull AutoHideTextView errorCodeText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.errorCodeText = errorCodeText;
    this.btnCancel = negativeButton;
    this.btnOk = positiveButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorCodeBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and lands on the throw below, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.btnNegative;
      AutoHideTextView negativeButton = (AutoHideTextView) ViewFinder.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialTextView positiveButton = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.txtErrorCode;
      AutoHideTextView errorCodeText = (AutoHideTextView) ViewFinder.findChildViewById(rootView, id);
      if (errorCodeText == null) {
        break missingId;
      }

      // The given root must be a ConstraintLayout, or this cast throws even after all three
      // lookups succeed.
      return new ErrorCodeBinding((ConstraintLayout) rootView, negativeButton, positiveButton,
          errorCodeText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
