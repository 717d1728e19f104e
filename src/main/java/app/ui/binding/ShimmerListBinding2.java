/*
 * Holds a pull-to-refresh list screen's views: two nested scroll views, a floating action button,
 * a frame, a placeholder and a shimmer layout. It also holds two nested bindings for empty-state
 * and loading content. Everything is passed in through the constructor and nothing is looked up
 * here, so the caller decides which view fills each slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout;
import com.daltabex.payway.core.ui.view.PlaceholderView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShimmerListBinding2 implements ViewBinding {
  @NonNull
  public final DefaultSwipeRefreshLayout rootView;

  /**
   * scrollView1 and scrollView2 are separate parameters, first and seventh in the constructor, and
   * that position fixes which is which.
   */
  @NonNull
  public final NestedScrollView scrollView1;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final NestedScrollView scrollView2;

  /**
   * Separate from rootView: the constructor takes it as swipeRefresh1, so it may be the root
   * itself or another refresh layout, as the caller passes.
   */
  @NonNull
  public final DefaultSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ScrollContentBinding includedEmptyState;

  @NonNull
  public final RecyclerListBinding3 includedLoading;

  public ShimmerListBinding2(@NonNull final DefaultSwipeRefreshLayout rootView,
      @NonNull final NestedScrollView scrollView1,
      @NonNull final FloatingActionButton fab, @NonNull final FrameLayout frameLayout,
      @NonNull final PlaceholderView placeholder,
      @NonNull final ShimmerFrameLayout shimmer,
      @NonNull final NestedScrollView scrollView2,
      @NonNull final DefaultSwipeRefreshLayout swipeRefresh1,
      @NonNull final ScrollContentBinding includedEmptyState,
      @NonNull final RecyclerListBinding3 includedLoading) {
    this.rootView = rootView;
    this.scrollView1 = scrollView1;
    this.fab = fab;
    this.frameLayout = frameLayout;
    this.placeholder = placeholder;
    this.shimmer = shimmer;
    this.scrollView2 = scrollView2;
    this.swipeRefresh = swipeRefresh1;
    this.includedEmptyState = includedEmptyState;
    this.includedLoading = includedLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
