package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * root and refreshLayout are separate DefaultSwipeRefreshLayout references, and the constructor
 * does not require them to be different views.
 */
public final class SwipeRefreshListBinding implements ViewBinding {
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

    public SwipeRefreshListBinding(
        @NonNull DefaultSwipeRefreshLayout root, @NonNull NestedScrollView contentScrollView,
        @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout,
        @NonNull ShapeableNestedScrollView scrollView, @NonNull DefaultSwipeRefreshLayout refreshLayout) {
        this.root = root;
        // The names cross over. The field scrollView gets the NestedScrollView argument
        // contentScrollView, and contentScrollView gets the ShapeableNestedScrollView argument
        // scrollView.
        this.scrollView = contentScrollView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.contentScrollView = scrollView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
