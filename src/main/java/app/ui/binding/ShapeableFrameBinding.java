/*
 * Wraps a single ShapeableFrameLayout as a ViewBinding with no child references; bind only checks
 * for null and casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableFrameLayout;

public final class ShapeableFrameBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Stored as a View, so later code sees only the base type.
   */
  public ShapeableFrameBinding(@NonNull final ShapeableFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The given root must itself be the ShapeableFrameLayout, or the cast throws.
   */
  @NonNull
  public static ShapeableFrameBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView before the cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShapeableFrameBinding((ShapeableFrameLayout) rootView);
  }
}
