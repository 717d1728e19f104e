/*
 * Holds a CoordinatorLayout root, a nested binding for its app bar and an inner CoordinatorLayout,
 * all set once by the constructor; getRoot returns the outer layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Not a view but a ProgressBinding for an included layout; the app bar's own views are reached
     * through that binding.
     */
    @NonNull
    public final ProgressBinding appBarLayout;

    @NonNull
    public final CoordinatorLayout contentCoordinator;

    public CoordinatorBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull ProgressBinding appBarLayout,
                              @NonNull CoordinatorLayout contentCoordinator) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentCoordinator = contentCoordinator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
