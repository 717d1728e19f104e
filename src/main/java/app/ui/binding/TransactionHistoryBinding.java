package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout;
import com.daltabex.payway.core.ui.view.PlaceholderView;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.TransactionHistoryInfoSummaryView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds direct references to the views of one inflated transaction-history layout, so callers skip
 * repeated lookups. Every field is final and set once in the constructor.
 */
public final class TransactionHistoryBinding implements ViewBinding {
    @NonNull
    public final DefaultSwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerListBinding3 content;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ShapeableNestedScrollView contentScroll;

    @NonNull
    public final View emptyView;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final PlaceholderView placeholder;

    @NonNull
    public final DefaultSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TransactionHistoryInfoSummaryView summaryView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Parameter order differs from field order. rootView and refreshLayout share a type, so
     * swapped arguments compile silently; callers must follow this sequence.
     */
    public TransactionHistoryBinding(
            @NonNull DefaultSwipeRefreshLayout rootView,
            @NonNull View emptyView,
            @NonNull NestedScrollView scrollView,
            @NonNull FloatingActionButton addButton,
            @NonNull PlaceholderView placeholder,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull ShapeableNestedScrollView contentScroll,
            @NonNull DefaultSwipeRefreshLayout refreshLayout,
            @NonNull AppBarLayout appBar,
            @NonNull TransactionHistoryInfoSummaryView summaryView,
            @NonNull RecyclerListBinding3 content
    ) {
        this.rootView = rootView;
        this.content = content;
        this.appBar = appBar;
        this.contentScroll = contentScroll;
        this.emptyView = emptyView;
        this.addButton = addButton;
        this.placeholder = placeholder;
        this.refreshLayout = refreshLayout;
        this.summaryView = summaryView;
        this.shimmerLayout = shimmerLayout;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outermost view, the one to attach to a parent or set as content.
        return rootView;
    }
}
