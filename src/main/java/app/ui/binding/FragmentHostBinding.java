/*
 * Inflates a merge layout straight into a CoordinatorLayout parent, then finds a dimming overlay
 * and a FragmentContainerView inside it and wraps all three in one binding. Because the layout is
 * a merge, there is no separate root view. The parent itself becomes root, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

public final class FragmentHostBinding implements ViewBinding {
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

        /**
         * Inflates view_outlet_detail_bottom_sheet (a merge layout) into parent, which becomes the
         * root.
         */
        @NonNull
        public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
                        @NonNull ViewGroup parent) {
                // Checked first, so a null parent fails with a NullPointerException carrying the
                // word parent before any inflation happens.
                if (parent == null) {
                        throw new NullPointerException("parent");
                }
                // The two-argument inflate attaches the layout to parent. A merge layout needs
                // this because its children must be added to a real parent.
                inflater.inflate(R.layout.view_outlet_detail_bottom_sheet, parent);
                // id is reassigned before each lookup so that, on failure, it still names the view
                // that was not found; a missing container, for example, leaves id at
                // outletFragmentContainer.
                int id = R.id.dimOutletBackground;
                View overlay = ViewBindings.findChildViewById(parent, id);
                if (overlay != null) {
                        id = R.id.outletFragmentContainer;
                        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(parent, id);
                        if (fragmentContainer != null) {
                                // The cast requires parent to be a CoordinatorLayout; any other
                                // ViewGroup throws ClassCastException here, after the layout has
                                // already been attached.
                                return new FragmentHostBinding((CoordinatorLayout) parent, overlay, fragmentContainer);
                        }
                }
                String missingId = parent.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
