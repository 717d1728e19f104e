/*
 * Pairs a CoordinatorLayout root with a nested ProgressBinding for an included section. The
 * section's own views are reached through contentSection's fields, not through this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorSectionBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final CoordinatorLayout root;

    // Named view(s)
    @NonNull
    public final ProgressBinding contentSection;

    public CoordinatorSectionBinding(
        @NonNull CoordinatorLayout root, @NonNull ProgressBinding contentSection) {
        this.root = root;
        this.contentSection = contentSection;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
