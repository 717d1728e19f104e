/*
 * Holds the views of a pull-to-refresh list screen under a CoordinatorLayout root: a RecyclerView,
 * a shimmer placeholder, a shapeable scroll view, a swipe-refresh layout and a plain nested scroll
 * view. Some fields alias the same argument so several screens can read it under their own names.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final ShapeableNestedScrollView scrollView;

    @NonNull
    public final DefaultSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final CoordinatorLayout coordinator;

    /** The same views under the names the mini-app services screen uses. */
    @NonNull
    public final ShapeableNestedScrollView shimmerContainer;

    @NonNull
    public final DefaultSwipeRefreshLayout swipeRefreshLayout;

    /** The empty/error state container (the second constructor argument). */
    @NonNull
    public final NestedScrollView emptyViewContainer;

    public RefreshListBinding(
            @NonNull CoordinatorLayout coordinator,
            @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmer,
            @NonNull ShapeableNestedScrollView shimmerContainer,
            @NonNull DefaultSwipeRefreshLayout swipeRefreshLayout
    ) {
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
        // scrollView is set from the shimmerContainer argument, not from the scrollView parameter,
        // so scrollView and shimmerContainer are the same view. The scrollView parameter is kept
        // only as emptyViewContainer.
        this.scrollView = shimmerContainer;
        // swipeRefresh and swipeRefreshLayout both point to the one refresh layout.
        this.swipeRefresh = swipeRefreshLayout;
        this.shimmerContainer = shimmerContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyViewContainer = scrollView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return coordinator;
    }
}
