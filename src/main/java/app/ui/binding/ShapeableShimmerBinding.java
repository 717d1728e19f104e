/*
 * Wraps a single ShapeableShimmerFrameLayout as the layout root. getRoot returns it; no child
 * views are held and nothing about the shimmer is set here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.ShapeableShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShapeableShimmerBinding implements ViewBinding {
  @NonNull public final ShapeableShimmerFrameLayout rootView;

  public ShapeableShimmerBinding(@NonNull ShapeableShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
