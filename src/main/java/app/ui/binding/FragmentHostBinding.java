package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
        /**
         * Declared as View although the constructor accepts only a CoordinatorLayout. Callers that
         * need CoordinatorLayout methods on root must cast it back.
         */
        @NonNull
        public final View root;

        @NonNull
        public final View overlay;

        @NonNull
        public final FragmentContainerView fragmentContainer;

        public FragmentHostBinding(@NonNull CoordinatorLayout root,
                        @NonNull View overlay, @NonNull FragmentContainerView fragmentContainer) {
                this.root = root;
                this.overlay = overlay;
                this.fragmentContainer = fragmentContainer;
        }

        @Override
        @NonNull
        public final View getRoot() {
                return root;
        }

}
