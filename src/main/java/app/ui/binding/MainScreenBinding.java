/*
 * Holds a screen with a CoordinatorLayout root, a FrameLayout, an action button, a toolbar, and
 * nested bindings for a payment form and a progress overlay. Two extra fields repeat existing ones
 * under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
        @NonNull
        public final CoordinatorLayout root;

        @NonNull
        public final FrameLayout contentContainer;

        @NonNull
        public final Button actionButton;

        @NonNull
        public final Toolbar toolbar;

        @NonNull
        public final PaymentFormBinding bottomBar;

        @NonNull
        public final ProgressBinding loadingOverlay;

        /** contentContainer under the name the download report screen uses (the button's frame). */
        @NonNull
        public final FrameLayout actionContainer;

        /** bottomBar under the name the report filter code uses. */
        @NonNull
        public final PaymentFormBinding layoutFilter;

        /**
         * Six parameters fill eight fields. actionContainer is set to contentContainer and
         * layoutFilter to bottomBar, so each pair points at one object and a change made through
         * either name reaches the same view.
         */
        public MainScreenBinding(@NonNull CoordinatorLayout root,
                        @NonNull FrameLayout contentContainer, @NonNull Button actionButton,
                        @NonNull Toolbar toolbar, @NonNull PaymentFormBinding bottomBar,
                        @NonNull ProgressBinding loadingOverlay) {
                this.root = root;
                this.contentContainer = contentContainer;
                this.actionButton = actionButton;
                this.toolbar = toolbar;
                this.bottomBar = bottomBar;
                this.loadingOverlay = loadingOverlay;
                // Assigned from the parameter rather than looked up, so it always equals
                // contentContainer.
                this.actionContainer = contentContainer;
                this.layoutFilter = bottomBar;
        }

        @Override
        @NonNull
        public final View getRoot() {
                return root;
        }

}
