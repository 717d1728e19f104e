/*
 * Holds a ConstraintLayout root, a nested ThreeImageBinding and an AppCompatImageView, all
 * supplied by the caller; getRoot returns the root. The two getters return the same objects as the
 * public fields iconBinding and icon. They offer layout-id names as accessors, and both paths
 * reach one object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ThreeImageBinding iconBinding;

  @NonNull public final AppCompatImageView icon;

  public IconRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThreeImageBinding iconBinding, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.iconBinding = iconBinding;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The iconStatusContainer view (layout id iconStatusContainer). */
  @NonNull
  public ThreeImageBinding getIconStatusContainer() {
    return iconBinding;
  }

  /** The imgOptionMenu view (layout id imgOptionMenu). */
  @NonNull
  public AppCompatImageView getImgOptionMenu() {
    return icon;
  }
}
