/*
 * Holds a header whose FrameLayout root contains a bell view, a circular avatar with its own
 * frame, a toolbar, and an included title section bound as a nested FlowBinding. The static bind
 * method builds the binding from an already inflated view. It looks up each child by id in a fixed
 * order and stops at the first one missing, so a binding exists only when every view was found.
 */
package app.ui.binding;

import views.ViewFinder;

import com.daltabex.payway.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.BellView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeHeaderBinding implements ViewBinding {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final BellView bellView;

        @NonNull
        public final CircleImageView avatarImage;

        @NonNull
        public final FrameLayout avatarContainer;

        /**
         * A nested binding, built from the view with id toolbarTitle rather than from a view of
         * its own type.
         */
        @NonNull
        public final FlowBinding toolbarInclude;

        @NonNull
        public final Toolbar toolbar;

        public HomeHeaderBinding(@NonNull FrameLayout root, @NonNull BellView bellView,
                        @NonNull CircleImageView avatarImage, @NonNull FrameLayout avatarContainer,
                        @NonNull FlowBinding toolbarInclude, @NonNull Toolbar toolbar) {
                this.root = root;
                this.bellView = bellView;
                this.avatarImage = avatarImage;
                this.avatarContainer = avatarContainer;
                this.toolbarInclude = toolbarInclude;
                this.toolbar = toolbar;
        }

        @Override
        @NonNull
        public final View getRoot() {
                return root;
        }

    /**
     * Looks up each required child in order; the first missing one is reported by its resource
     * name in a NullPointerException. The root must be a FrameLayout.
     */
    @NonNull
    public static HomeHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each break leaves it with id still holding the id of the lookup that
        // failed, and the code after the block turns that id into the error message.
        missingId: {
            id = R.id.bellView;
            // The cast throws ClassCastException when a view with this id exists but is not a
            // BellView; only a missing view leads to the NullPointerException below.
            BellView bellView = (BellView) ViewFinder.findChildViewById(rootView, id);
            if (bellView == null) {
                break missingId;
            }
            id = R.id.avatarImage;
            CircleImageView avatarImage = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.avatarContainer;
            FrameLayout avatarContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            View toolbarIncludeView = ViewFinder.findChildViewById(rootView, id);
            if (toolbarIncludeView == null) {
                break missingId;
            }
            // The include is wrapped only after it is known to exist, so FlowBinding.bind never
            // receives null from this path.
            FlowBinding toolbarInclude = FlowBinding.bind(toolbarIncludeView);
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; the root cast requires rootView to be
            // a FrameLayout.
            return new HomeHeaderBinding((FrameLayout) rootView, bellView, avatarImage, avatarContainer, toolbarInclude, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
