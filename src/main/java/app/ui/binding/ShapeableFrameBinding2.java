/*
 * Wraps a layout whose only bound view is its ShapeableFrameLayout root; the constructor stores it
 * and getRoot returns it unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableFrameLayout;

public final class ShapeableFrameBinding2 implements ViewBinding {
  @NonNull
  public final ShapeableFrameLayout rootView;

  public ShapeableFrameBinding2(@NonNull final ShapeableFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
