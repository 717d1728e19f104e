/*
 * Holds a CoordinatorLayout screen's root and eight child views: a button, a check box, a shaped
 * container, an image, an inner ConstraintLayout and three text views. Nothing here looks views
 * up, so whoever builds it must pass every view already found. getRoot returns the coordinator.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;

public final class CoordinatorDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ShapeableConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionTwo;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from field order: title comes before checkBox, and the two
   * descriptions come last. Callers must match this order rather than the field list.
   */
  public CoordinatorDetailBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final Button button, @NonNull final ShapeableConstraintLayout container,
      @NonNull final ImageView image, @NonNull final ConstraintLayout layout,
      @NonNull final TextView title, @NonNull final CheckBox checkBox,
      @NonNull final TextView description,
      @NonNull final TextView descriptionTwo) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.image = image;
    this.layout = layout;
    this.title = title;
    this.checkBox = checkBox;
    this.description = description;
    this.descriptionTwo = descriptionTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
