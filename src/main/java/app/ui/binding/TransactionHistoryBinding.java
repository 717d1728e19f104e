/*
 * Binds a transaction history tab whose root is a swipe-refresh layout: bind looks up nine
 * required children in a fixed order, builds a nested list binding from the content view, and
 * hands everything to the constructor. The constructor stores each view, assigns three of them
 * again under second names, and finds three more containers by ID itself. getRoot returns the
 * refresh root, which is the same object stored as refreshLayout when the binding is built through
 * bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout;
import com.daltabex.payway.core.ui.view.PlaceholderView;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.TransactionHistoryInfoSummaryView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TransactionHistoryBinding implements ViewBinding {
    @NonNull
    public final DefaultSwipeRefreshLayout rootView;

    /**
     * Nested binding for the list area, built from the content view; listLayout holds the same
     * reference.
     */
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

    /** The summary above the list; the same view as summaryView. */
    @NonNull
    public final TransactionHistoryInfoSummaryView viewInfoSummary;

    /** Spacer in the list area that takes the summary's height. */
    @NonNull
    public final View dummyChildTabAppBarView;

    /** Holds the empty and error states. */
    @NonNull
    public final NestedScrollView errorViewContainer;

    /** Holds the loading shimmer. */
    @NonNull
    public final NestedScrollView shimmerContainer;

    /** The loading shimmer; the same view as shimmerLayout. */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    /** The transaction list; the same binding as content. */
    @NonNull
    public final RecyclerListBinding3 listLayout;

    /**
     * Arguments run root, empty view, scroll view, add button, placeholder, shimmer, content
     * scroll, refresh layout, app bar, summary, list binding; this differs from the field order,
     * and the two swipe-refresh parameters share a type.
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
        // The second names are plain copies of the same references, so summaryView and
        // viewInfoSummary, shimmerLayout and shimmer, and content and listLayout each point at one
        // object.
        this.viewInfoSummary = summaryView;
        this.shimmer = shimmerLayout;
        this.listLayout = content;
        // These three are found here with findViewById, which searches rootView and all its
        // descendants, rather than being passed in; bind does not include their IDs in its checks,
        // so they depend on the layout under rootView holding them.
        this.dummyChildTabAppBarView = rootView.findViewById(R.id.dummyChildTabAppBarView);
        this.errorViewContainer = rootView.findViewById(R.id.errorViewContainer);
        this.shimmerContainer = rootView.findViewById(R.id.shimmerContainer);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Binds an inflated fragment_management_tab; its root is the refresh layout. */
    @NonNull
    public static TransactionHistoryBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, and each if nests deeper only on success, so any
        // failure falls through to the end with id naming the view that was not found.
        // findChildViewById searches the root's children and their descendants, not the root
        // itself.
        int id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                // The list binding is made as soon as content is found, before the remaining seven
                // checks, so it is built even when a later view is missing.
                RecyclerListBinding3 contentBinding = RecyclerListBinding3.bind(content);
                id = R.id.contentScroll;
                ShapeableNestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
                if (contentScroll != null) {
                    id = R.id.emptyView;
                    View emptyView = ViewBindings.findChildViewById(rootView, id);
                    if (emptyView != null) {
                        id = R.id.addButton;
                        FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
                        if (addButton != null) {
                            id = R.id.placeholder;
                            PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
                            if (placeholder != null) {
                                id = R.id.shimmer;
                                ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (shimmerLayout != null) {
                                    id = R.id.viewInfoSummary;
                                    TransactionHistoryInfoSummaryView summaryView = ViewBindings.findChildViewById(rootView, id);
                                    if (summaryView != null) {
                                        id = R.id.scrollView;
                                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                        if (scrollView != null) {
                                            // The root is cast only after all nine views are
                                            // found, and it is passed twice, as rootView and as
                                            // refreshLayout.
                                            DefaultSwipeRefreshLayout refreshLayout = (DefaultSwipeRefreshLayout) rootView;
                                            return new TransactionHistoryBinding(refreshLayout, emptyView, scrollView,
                                                    addButton, placeholder, shimmerLayout, contentScroll, refreshLayout,
                                                    appBar, summaryView, contentBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if appBar, content, contentScroll, emptyView and addButton exist but
        // placeholder does not, id holds R.id.placeholder here and the message ends with that
        // view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
