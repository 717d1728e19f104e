/*
 * Wraps a layout whose only view is a ShapeableShimmerFrameLayout root, which getRoot returns for
 * callers that use ViewBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableShimmerFrameLayout;

public final class ShimmerPlaceholderBinding implements ViewBinding {
    @NonNull
    public final ShapeableShimmerFrameLayout root;

    public ShimmerPlaceholderBinding(@NonNull ShapeableShimmerFrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // No child views are held here; callers reach anything inside through root.
        return root;
    }

}
