/*
 * Binds an inflated screen made of a coordinator root, a continue button, three checkboxes and an
 * included toolbar, and exposes each as a final field. The static bind method resolves every child
 * by resource id in a fixed order and wraps the toolbar child in its own ToolbarBinding. Only then
 * does it build the object. The first id that cannot be found stops the method with a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import views.ViewFinder;
import com.daltabex.payway.R;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.DefaultCheckBox;

import androidx.viewbinding.ViewBinding;

public final class CheckBoxGroupBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final DefaultCheckBox firstCheckBox;

    @NonNull
    public final DefaultCheckBox secondCheckBox;

    @NonNull
    public final DefaultCheckBox thirdCheckBox;

    @NonNull
    public final ToolbarBinding appBar;

    public CheckBoxGroupBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull Button continueButton, @NonNull DefaultCheckBox firstCheckBox,
            @NonNull DefaultCheckBox secondCheckBox, @NonNull DefaultCheckBox thirdCheckBox,
            @NonNull CoordinatorLayout mainLayout, @NonNull ToolbarBinding appBar) {
        this.rootLayout = rootLayout;
        this.continueButton = continueButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static CheckBoxGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so the code after the block knows which view was missing; e.g. if secondCheckBox is
    // absent, id equals R.id.secondCheckBox and the later checks never run.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.firstCheckBox;
      DefaultCheckBox firstCheckBox = ViewFinder.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }
      id = R.id.secondCheckBox;
      DefaultCheckBox secondCheckBox = ViewFinder.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }
      id = R.id.thirdCheckBox;
      DefaultCheckBox thirdCheckBox = ViewFinder.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }
      id = R.id.appBar;
      View appBarView = ViewFinder.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The toolbar child is only a plain View here; ToolbarBinding.bind turns it into a nested
      // binding once its presence is confirmed.
      ToolbarBinding appBar = ToolbarBinding.bind(appBarView);
      // The cast needs the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all lookups succeeded.
      return new CheckBoxGroupBinding((CoordinatorLayout) rootView, continueButton, firstCheckBox, secondCheckBox, thirdCheckBox, (CoordinatorLayout) rootView, appBar);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name of
    // the missing id, which becomes the exception message; the local named missingId does not
    // clash with the label of the same name because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
