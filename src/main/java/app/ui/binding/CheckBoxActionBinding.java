/*
 * Resolves five children of a ConstraintLayout root (a button, a checkbox, a linear layout and two
 * text views) and keeps them in final fields. bind does the lookups in a fixed order and passes
 * the results to the constructor, and getRoot returns the root. A missing child stops binding with
 * a NullPointerException naming its resource, so a returned binding has every field filled.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.DefaultCheckBox;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;


public final class CheckBoxActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final DefaultCheckBox checkBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final MaterialTextView materialTextView2;

  public CheckBoxActionBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull DefaultCheckBox checkBox, @NonNull LinearLayout linearLayout,
      @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.linearLayout = linearLayout;
    this.materialTextView = materialTextView;
    this.materialTextView2 = materialTextView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxActionBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so it is what the error message resolves once a lookup
    // returns null and the labeled block is left.
    int id;
    missingId: {
      // Order decides which missing view is reported: if both chkAgreement and txtDesc were
      // absent, binding stops at chkAgreement and txtDesc is never searched.
      id = R.id.btnGetStart;
      Button button = (Button) ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.chkAgreement;
      DefaultCheckBox checkBox = (DefaultCheckBox) ViewFinder.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.layoutConditions;
      LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }
      id = R.id.txtDesc;
      MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (materialTextView2 == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CheckBoxActionBinding((ConstraintLayout) rootView, button, checkBox, linearLayout,
          materialTextView, materialTextView2);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
