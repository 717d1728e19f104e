package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.BellView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All six references are fixed at construction. getRoot returns the outer FrameLayout root, never
 * avatarContainer, although both are FrameLayouts.
 */
public final class HomeHeaderBinding implements ViewBinding {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final BellView bellView;

        @NonNull
        public final CircleImageView avatarImage;

        @NonNull
        public final FrameLayout avatarContainer;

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

}
