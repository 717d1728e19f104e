/*
 * Binds a swipe-to-refresh referral list: a RecyclerView, a shimmer placeholder inside a scroll
 * container, and an error container. Each view is exposed under two names. bind looks up the four
 * children one at a time and stops at the first that is missing, reporting its ID. The root
 * DefaultSwipeRefreshLayout is used both as root and as refreshLayout, so those two fields are one
 * object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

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

    /** The referrals list's names for the same views. */
    @NonNull
    public final RecyclerView rcvMyReferrals;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final NestedScrollView shimmerContainer;

    @NonNull
    public final ShapeableNestedScrollView errorViewContainerInviteFriends;

    public SwipeRefreshListBinding(
        @NonNull DefaultSwipeRefreshLayout root, @NonNull NestedScrollView contentScrollView,
        @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout,
        @NonNull ShapeableNestedScrollView scrollView, @NonNull DefaultSwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.scrollView = contentScrollView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.contentScrollView = scrollView;
        this.refreshLayout = refreshLayout;
        // The four fields from here down are aliases and point to the same objects as
        // recyclerView, shimmerLayout, scrollView and contentScrollView.
        this.rcvMyReferrals = recyclerView;
        this.shimmer = shimmerLayout;
        // The parameter named contentScrollView fills both scrollView and shimmerContainer.
        this.shimmerContainer = contentScrollView;
        // The parameter named scrollView fills both contentScrollView and this field.
        this.errorViewContainerInviteFriends = scrollView;
    }

    /**
     * Binds fragment_my_referrals: the swipe-refresh root refreshLayout around the list
     * rcvMyReferrals, the shimmer (inside shimmerContainer) and the error view container.
     */
    @NonNull
    public static SwipeRefreshListBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null leaves the block early, and execution falls through to the
        // throw below. Only a full set of four views reaches the return.
        missingId: {
            // id is set before each lookup, so on failure it still holds the ID that was not
            // found. For example, if shimmer is absent, id is R.id.shimmer when the block is left.
            id = R.id.shimmerContainer;
            // ViewBindings.findChildViewById returns null when no child has this ID. The generic
            // result takes the declared type of the local.
            NestedScrollView shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }
            id = R.id.rcvMyReferrals;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            id = R.id.errorViewContainerInviteFriends;
            ShapeableNestedScrollView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            // The root is cast only after all four children are found. A root of another type
            // throws ClassCastException here.
            DefaultSwipeRefreshLayout refreshLayout = (DefaultSwipeRefreshLayout) rootView;
            // refreshLayout is passed twice, so root and refreshLayout end up as the same object.
            return new SwipeRefreshListBinding(refreshLayout, shimmerContainer, recyclerView, shimmer,
                    errorView, refreshLayout);
        }
        // Reached only through a break, and builds the message from the last ID tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
