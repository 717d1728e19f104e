/*
 * Holds the dashboard's views as final fields, each set once in the constructor. Nothing is looked
 * up here, so each field is exactly the view the caller passed. The tab panel, the pager
 * placeholder and the loading overlay are nested bindings rather than views, so callers reach
 * their inner views through them. The three getters only rename fields: getRefreshLayout returns
 * swipeRefreshLayout, and getTabsBinding and getPagerHeaderBinding both return tabPanel, so a
 * change made through one is seen through the other.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.ProgressBinding;
import com.daltabex.payway.core.ui.view.NestedSwipeRefreshLayout;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for fragment_dashboard: the app bar with its toolbar and month tabs, the pager of month
 * pages under a pull-to-refresh, the pager's loading placeholder, the error view and the loading
 * overlay. DashboardFragment builds it view by view.
 */
public final class DashboardBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ShapeableNestedScrollView errorViewContainer;

  @NonNull
  public final ProgressBinding loading;

  @NonNull
  public final NestedSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabPanelBinding tabPanel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Nested binding whose root stands in for viewPager while it loads; the binding holds both, and
   * nothing here decides which one is visible.
   */
  @NonNull
  public final ViewPagerShimmerBinding viewPagerShimmer;

  public DashboardBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ShapeableNestedScrollView errorViewContainer, @NonNull ProgressBinding loading,
      @NonNull NestedSwipeRefreshLayout swipeRefreshLayout, @NonNull TabPanelBinding tabPanel,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager,
      @NonNull ViewPagerShimmerBinding viewPagerShimmer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.errorViewContainer = errorViewContainer;
    this.loading = loading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabPanel = tabPanel;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewPagerShimmer = viewPagerShimmer;
  }

  /** The pull-to-refresh (swipeRefreshLayout), under the name the pager callbacks use. */
  @NonNull
  public NestedSwipeRefreshLayout getRefreshLayout() {
    return swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returned as a plain View although the field is a CoordinatorLayout, so callers that need
    // coordinator methods read rootView directly.
    return rootView;
  }

  /** The tab panel (tab bar with its shimmer), as the state handler names it. */
  @NonNull
  public TabPanelBinding getTabsBinding() {
    return tabPanel;
  }

  /** The tab panel above the pager (the same binding as getTabsBinding()). */
  @NonNull
  public TabPanelBinding getPagerHeaderBinding() {
    return tabPanel;
  }
}
