/*
 * Looks up a referral-code row under a ConstraintLayout root: a divider, a clear icon, a text
 * switcher and three app-compat labels, held as final fields. bind tries each id in turn through
 * ViewFinder.findChildViewById and casts each result. It either constructs the binding or throws
 * with the resource name of the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

public final class ReferralCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under dividerReferral and kept as a plain View, so no cast is applied to it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconClear;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final AppCompatTextView txtLabelEnterReferralCode;

  @NonNull
  public final AppCompatTextView txtLabelReferralCode;

  @NonNull
  public final AppCompatTextView txtReferralCode;

  public ReferralCodeBinding(@NonNull final ConstraintLayout rootView, @NonNull final View divider,
      @NonNull final ImageView iconClear, @NonNull final TextSwitcher textSwitcher,
      @NonNull final AppCompatTextView txtLabelEnterReferralCode,
      @NonNull final AppCompatTextView txtLabelReferralCode,
      @NonNull final AppCompatTextView txtReferralCode) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconClear = iconClear;
    this.textSwitcher = textSwitcher;
    this.txtLabelEnterReferralCode = txtLabelEnterReferralCode;
    this.txtLabelReferralCode = txtLabelReferralCode;
    this.txtReferralCode = txtReferralCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralCodeBinding bind(@NonNull final View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: break skips the constructor call and
    // lands on the throw, with id still set to the id just tried.
    missingId: {
      id = R.id.dividerReferral;
      final View divider = ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconClear;
      // Because of the explicit cast, a view under iconClear that is not an ImageView throws
      // ClassCastException rather than the missing-view error.
      final ImageView iconClear = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconClear == null) {
        break missingId;
      }

      id = R.id.textSwitcher;
      final TextSwitcher textSwitcher = (TextSwitcher) ViewFinder.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.txtLabelEnterReferralCode;
      final AppCompatTextView txtLabelEnterReferralCode =
          (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (txtLabelEnterReferralCode == null) {
        break missingId;
      }

      id = R.id.txtLabelReferralCode;
      final AppCompatTextView txtLabelReferralCode =
          (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (txtLabelReferralCode == null) {
        break missingId;
      }

      id = R.id.txtReferralCode;
      final AppCompatTextView txtReferralCode =
          (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (txtReferralCode == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires bind to receive the row's own root view.
      return new ReferralCodeBinding((ConstraintLayout) rootView, divider,
          iconClear, textSwitcher,
          txtLabelEnterReferralCode,
          txtLabelReferralCode, txtReferralCode);
    }
    // For example, a layout without txtReferralCode falls out of the block with id equal to
    // R.id.txtReferralCode, and that id's resource name ends the message.
    final String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
