/*
 * Holds the parts of a paged screen inside a CoordinatorLayout. These are an AppBarLayout, a
 * Toolbar, a ViewPager2, a refresh layout, a scroll view, and three nested bindings:
 * TabbedScreenBinding, ScrollRootBinding and ProgressBinding. Everything comes in already resolved
 * and is stored as is, and getRoot returns the CoordinatorLayout. No adapter is set on the
 * ViewPager2 here; that is left to the caller.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.daltabex.payway.core.ui.view.NestedSwipeRefreshLayout;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final TabbedScreenBinding pagerHeaderBinding;

  @NonNull public final Toolbar toolbar;

  @NonNull public final ViewPager2 viewPager;

  @NonNull public final ScrollRootBinding tabsBinding;

  @NonNull public final NestedSwipeRefreshLayout refreshLayout;

  @NonNull public final ShapeableNestedScrollView scrollView;

  @NonNull public final ProgressBinding headerBinding;

  /**
   * The parameter order differs from the field order. scrollView and headerBinding come third and
   * fourth, pagerHeaderBinding sixth, and tabsBinding last.
   */
  public PagerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ShapeableNestedScrollView scrollView, @NonNull ProgressBinding headerBinding,
      @NonNull NestedSwipeRefreshLayout refreshLayout,
      @NonNull TabbedScreenBinding pagerHeaderBinding, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager, @NonNull ScrollRootBinding tabsBinding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pagerHeaderBinding = pagerHeaderBinding;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.tabsBinding = tabsBinding;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
