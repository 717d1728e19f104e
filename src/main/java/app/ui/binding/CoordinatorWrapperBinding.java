/*
 * Pairs two CoordinatorLayouts, the outer root and an inner content root, with the binding of a
 * nested progress overlay layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorWrapperBinding implements ViewBinding {
        @NonNull
        public final CoordinatorLayout root;

        @NonNull
        public final CoordinatorLayout contentRoot;

        /**
         * Holds a whole nested binding rather than a view; the overlay's children are reached
         * through that binding's own fields.
         */
        @NonNull
        public final ProgressBinding loadingOverlay;

        public CoordinatorWrapperBinding(@NonNull CoordinatorLayout root,
                        @NonNull CoordinatorLayout contentRoot,
                        @NonNull ProgressBinding loadingOverlay) {
                this.root = root;
                this.contentRoot = contentRoot;
                this.loadingOverlay = loadingOverlay;
        }

        @Override
        @NonNull
        public final View getRoot() {
                // Gives back the outer layout, not contentRoot.
                return root;
        }

}
