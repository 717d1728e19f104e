/*
 * Binds a ConstraintLayout root with a FrameLayout container and one text view. bind looks both up
 * by id and passes them to the constructor. The constructor stores the text view in two fields,
 * description and textDescription, so both names reach the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class ImageDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AppCompatTextView description;

  /** The caption under the name the preview pages use (its view id). */

  @NonNull

  public final AppCompatTextView textDescription;


  public ImageDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imageContainer, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.description = description;
    // Both fields are final and set from one parameter, so they can never refer to different
    // views.
    this.textDescription = description;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageContainer;
      FrameLayout imageContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.imageContainer);
      // Success is tested with nested ifs. A null at either step falls through to the break below
      // with id still naming the failed lookup, e.g. textDescription when only the text view is
      // absent.
      if (imageContainer != null) {
        id = R.id.textDescription;
        AppCompatTextView description = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.textDescription);
        if (description != null) {
          return new ImageDescriptionBinding((ConstraintLayout) rootView, imageContainer,
              description);
        }
      }
      break missingId;
    }
    String missingId$ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId$));
  }
}
