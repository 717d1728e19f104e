/*
 * Pairs a NestedScrollView root with the single ConstraintLayout that holds its scrolling content,
 * so callers can add or change content and control scrolling separately.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * A NestedScrollView accepts only one direct child, which is why all content lives inside this
   * one layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public ScrollContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
