/*
 * Holds a shapeable constraint-layout root with a RecyclerView and a shimmer placeholder layout,
 * built by direct construction; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerListBinding3 implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * ShimmerFrameLayout animates a loading sheen over its children. Nothing in this class starts
     * or stops it, so that is left to the code using the binding.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final ShapeableConstraintLayout root;

    public ShimmerListBinding3(
            @NonNull ShapeableConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmer
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
