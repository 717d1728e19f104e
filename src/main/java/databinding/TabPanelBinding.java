/*
 * Groups the month tabs with their placeholder under one ConstraintLayout root. The shimmer is a
 * nested binding, so getTabShimmer hands back the same object as the tabLayoutShimmer field.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.StretchScrollableTabLayout;

/** Binding for the dashboard's month tab panel: the tabs and their loading shimmer. */
public final class TabPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StretchScrollableTabLayout tabLayout;

  @NonNull
  public final TabLayoutShimmerBinding tabLayoutShimmer;

  public TabPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull StretchScrollableTabLayout tabLayout,
      @NonNull TabLayoutShimmerBinding tabLayoutShimmer) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabLayoutShimmer = tabLayoutShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The shimmer shown in place of the tabs while they load. */
  @NonNull
  public TabLayoutShimmerBinding getTabShimmer() {
    return tabLayoutShimmer;
  }
}
