/*
 * Wraps a single ShapeableShimmerFrameLayout root with no bound children.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.ShapeableShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding2 implements ViewBinding {
    @NonNull
    public final ShapeableShimmerFrameLayout rootView;

    public ShimmerBinding2(@NonNull ShapeableShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Narrows the return type from View to ShapeableShimmerFrameLayout, so callers get the
     * layout's own methods without a cast.
     */
    @Override
    @NonNull
    public ShapeableShimmerFrameLayout getRoot() {
        return rootView;
    }
}
