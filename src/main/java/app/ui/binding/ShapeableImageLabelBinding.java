/*
 * Holds a shaped constraint-layout tile with one shaped image and one text label, supplied by the
 * constructor; getRoot returns the tile. It has the same layout as ImageTextPairBinding minus that
 * class's second text view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImageLabelBinding implements ViewBinding {
  @NonNull
  public final ShapeableConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView label;

  public ShapeableImageLabelBinding(@NonNull final ShapeableConstraintLayout rootView,
      @NonNull final ShapeableImageView image, @NonNull final AppCompatTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
