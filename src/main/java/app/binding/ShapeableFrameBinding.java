/*
 * Wraps a root view and a divider view; getRoot returns the root exactly as given, and the divider
 * is reached through its own field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.ShapeableFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShapeableFrameBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View dividerView;

  public ShapeableFrameBinding(@NonNull View rootView,
      @NonNull ShapeableFrameLayout shapeableFrameLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
