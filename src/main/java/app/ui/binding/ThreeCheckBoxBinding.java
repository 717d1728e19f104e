/*
 * Looks up a button and three DefaultCheckBox views under a shaped constraint-layout root and
 * holds them as final fields. bind tries the ids button, checkBox1, checkBox2 and checkBox3 in
 * that order through ViewFinder. It then builds the binding, or throws with the resource name of
 * the first id it did not find.
 */
package app.ui.binding;

import views.ViewFinder;
import com.daltabex.payway.R;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.DefaultCheckBox;
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;

public final class ThreeCheckBoxBinding implements ViewBinding {
  @NonNull
  public final ShapeableConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final DefaultCheckBox checkBox1;

  @NonNull
  public final DefaultCheckBox checkBox2;

  @NonNull
  public final DefaultCheckBox checkBox3;

  public ThreeCheckBoxBinding(@NonNull final ShapeableConstraintLayout rootView,
      @NonNull final Button button, @NonNull final DefaultCheckBox checkBox1,
      @NonNull final DefaultCheckBox checkBox2, @NonNull final DefaultCheckBox checkBox3) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends all four failed lookups to one throw, with id left on the id that
    // failed. If checkBox2 is missing, the block exits with id equal to R.id.checkBox2 and
    // checkBox3 is never tried.
    missingId: {
      id = R.id.button;
      Button button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.checkBox1;
      DefaultCheckBox checkBox1 = ViewFinder.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }
      id = R.id.checkBox2;
      DefaultCheckBox checkBox2 = ViewFinder.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }
      id = R.id.checkBox3;
      DefaultCheckBox checkBox3 = ViewFinder.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }
      // The root is cast to ShapeableConstraintLayout, so the view given to bind must be that
      // layout itself.
      return new ThreeCheckBoxBinding((ShapeableConstraintLayout) rootView, button, checkBox1, checkBox2, checkBox3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
