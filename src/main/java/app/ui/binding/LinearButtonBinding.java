/*
 * Binds a ConstraintLayout root with a button, a linear layout and two text views. bind finds the
 * four children in a fixed order and reports the first missing one by resource name through a
 * NullPointerException. Otherwise it builds a holder whose final fields never change, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;


public final class LinearButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialTextView title;

  public LinearButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull LinearLayout container, @NonNull MaterialTextView description,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearButtonBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still holds the id that
    // failed.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button button = (Button) ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // The linear layout is looked up as layoutAdvantages and stored as container; description
      // comes from txtDesc and title from txtTitle.
      id = R.id.layoutAdvantages;
      LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.txtDesc;
      MaterialTextView description = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      MaterialTextView title = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only when all four children were found. rootView must be a ConstraintLayout or the
      // cast throws.
      return new LinearButtonBinding((ConstraintLayout) rootView, button, container, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
