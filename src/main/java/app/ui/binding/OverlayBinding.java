/*
 * Holds an outer ConstraintLayout root, an inner ConstraintLayout, an icon and a plain View, all
 * passed in; getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout innerLayout;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final View overlay;

  /**
   * rootView and innerLayout share a type, so passing them swapped compiles and makes getRoot
   * return the inner layout.
   */
  public OverlayBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatImageView iconView) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.iconView = iconView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
