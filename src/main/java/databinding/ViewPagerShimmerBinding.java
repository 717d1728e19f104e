/*
 * Holds only the pager placeholder, a NestedCoordinatorLayout that is the root;
 * DashboardBinding.viewPagerShimmer refers to it.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.NestedCoordinatorLayout;

/** Binding for the placeholder shown in place of the month pager while it loads. */
public final class ViewPagerShimmerBinding implements ViewBinding {
  @NonNull
  public final NestedCoordinatorLayout rootView;

  public ViewPagerShimmerBinding(@NonNull NestedCoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }
}
