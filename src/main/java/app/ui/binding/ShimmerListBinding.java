/*
 * Holds the views of a list screen: a shapeable root and content layout, a recycler view, a
 * shimmer layout, a placeholder and an image view. It also holds nested bindings for progress, an
 * image card and a loading panel. Instances come only from the constructor. Besides the public
 * fields, a set of getters returns the same objects under other names, so two naming schemes reach
 * one set of views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.core.ui.view.PlaceholderView;
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerListBinding implements ViewBinding {

    @NonNull
    public final ShapeableConstraintLayout rootLayout;

    @NonNull
    public final ShapeableConstraintLayout contentLayout;

    @NonNull
    public final ProgressBinding loadingView;

    @NonNull
    public final PlaceholderView placeholderView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ImageCardBinding2 emptyState;

    @NonNull
    public final LoadingPanelBinding errorState;

    /**
     * shapeableConstraintLayout is stored as contentLayout, emptyLayout as emptyState and
     * errorPanelLayout as errorState; the rest keep their parameter names.
     */
    public ShimmerListBinding(@NonNull ShapeableConstraintLayout rootLayout,
            @NonNull ShapeableConstraintLayout shapeableConstraintLayout,
            @NonNull ProgressBinding loadingView, @NonNull PlaceholderView placeholderView,
            @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ImageCardBinding2 emptyLayout,
            @NonNull LoadingPanelBinding errorPanelLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = shapeableConstraintLayout;
        this.loadingView = loadingView;
        this.placeholderView = placeholderView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.emptyState = emptyLayout;
        this.errorState = errorPanelLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** The names the transaction detail screen uses for these views. */
    @NonNull
    public ShapeableConstraintLayout getErrorViewContainer() {
        return contentLayout;
    }

    /**
     * Same object as emptyState, so header and empty state are two names for one image card
     * binding.
     */
    @NonNull
    public ImageCardBinding2 getHeader() {
        return emptyState;
    }

    @NonNull
    public RecyclerView getRvTransactionNarrative() {
        return recyclerView;
    }

    /**
     * Same object as errorState, the loading panel binding.
     */
    @NonNull
    public LoadingPanelBinding getButtons() {
        return errorState;
    }

    /**
     * Same object as the imageView field.
     */
    @NonNull
    public ImageView getPlaceholderHeader() {
        return imageView;
    }

    /**
     * Same object as shimmerLayout.
     */
    @NonNull
    public ShimmerFrameLayout getShimmer() {
        return shimmerLayout;
    }
}
