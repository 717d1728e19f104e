/*
 * Looks up a selectable row under a ConstraintLayout root: two shaped linear layouts, a text view,
 * a check box and a plain View, using ViewFinder with explicit casts. bind walks the ids in a
 * fixed order. It either builds the binding or throws a NullPointerException naming the first id
 * it failed to find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

import com.daltabex.payway.core.ui.view.ShapeableLinearLayout;

public final class SelectableRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * layout1 is found under layoutMessage and layout2 under layoutUpdate.
   */
  @NonNull
  public final ShapeableLinearLayout layout1;

  @NonNull
  public final ShapeableLinearLayout layout2;

  /**
   * Holds the view found under viewOverlay.
   */
  @NonNull
  public final View line;

  /**
   * Holds the view found under subtitle.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Holds the view found under txtMessage; the explicit cast in bind requires that view to be a
   * CheckBox.
   */
  @NonNull
  public final CheckBox tvChequeCreditCardToggle;

  /**
   * line is the last parameter although it is declared before titleText, and bind passes it last.
   */
  public SelectableRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableLinearLayout layout1, @NonNull final ShapeableLinearLayout layout2,
      @NonNull final TextView titleText,
      @NonNull final CheckBox tvChequeCreditCardToggle, @NonNull final View line) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.titleText = titleText;
    this.tvChequeCreditCardToggle = tvChequeCreditCardToggle;
    this.line = line;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutMessage;
      ShapeableLinearLayout layout1 = (ShapeableLinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }
      id = R.id.layoutUpdate;
      ShapeableLinearLayout layout2 = (ShapeableLinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.txtMessage;
      CheckBox tvChequeCreditCardToggle = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (tvChequeCreditCardToggle == null) {
        break missingId;
      }
      id = R.id.viewOverlay;
      View line = ViewFinder.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      return new SelectableRowBinding((ConstraintLayout) rootView, layout1, layout2, titleText,
          tvChequeCreditCardToggle, line);
    }
    // The local variable reuses the block's label name; Java keeps labels and variables apart, so
    // it compiles. It holds the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
