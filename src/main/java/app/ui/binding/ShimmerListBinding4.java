/*
 * Holds a swipe-to-refresh list screen: a RecyclerView, a shimmer placeholder, two scroll
 * containers and a ViewStub, under a DefaultSwipeRefreshLayout root. The constructor receives the
 * root and a separate refreshLayout of the same type. Its scroll-view parameters are named
 * crosswise to the fields they fill, so the field names, not the parameter names, tell which view
 * is which.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerListBinding4 implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final DefaultSwipeRefreshLayout root;

    // Named view(s)
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ShapeableNestedScrollView contentScrollView;

    @NonNull
    public final DefaultSwipeRefreshLayout refreshLayout;

    /**
     * Stored unchanged; the ViewStub constructor parameter is named view.
     */
    @NonNull
    public final ViewStub stubView;

    public ShimmerListBinding4(
        @NonNull DefaultSwipeRefreshLayout root, @NonNull NestedScrollView contentScrollView,
        @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout,
        @NonNull ShapeableNestedScrollView scrollView,
        @NonNull DefaultSwipeRefreshLayout refreshLayout, @NonNull ViewStub view) {
        this.root = root;
        // The parameter named contentScrollView, a NestedScrollView, is stored in the field
        // scrollView.
        this.scrollView = contentScrollView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        // The parameter named scrollView, a ShapeableNestedScrollView, fills contentScrollView;
        // the types match, and only the names are swapped.
        this.contentScrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.stubView = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
