/*
 * Binds a layout whose only bound view is a NestedCoordinatorLayout root; getRoot returns it and
 * no children are held.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.daltabex.payway.ui.widget.NestedCoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class ScrollRootBinding implements ViewBinding {
  @NonNull public final NestedCoordinatorLayout rootView;

  public ScrollRootBinding(@NonNull NestedCoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
