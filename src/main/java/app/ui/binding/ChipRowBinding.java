/*
 * Groups the views of a row whose ConstraintLayout root holds a Group, a banner image, a
 * horizontal scroller, a chip container, and a label and a caption text. Besides the public
 * fields, three getters return the group, the image and the scroller under other names. They
 * return the very same objects, so code using either name acts on one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class ChipRowBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout root;

        /**
         * A ConstraintLayout Group sets visibility on every view it references at once, so
         * changing it affects more than one child.
         */
        @NonNull
        public final Group detailsGroup;

        @NonNull
        public final ImageView bannerImage;

        @NonNull
        public final LinearLayout chipContainer;

        @NonNull
        public final TextView labelText;

        @NonNull
        public final HorizontalScrollView chipScroller;

        @NonNull
        public final TextView captionText;

        public ChipRowBinding(@NonNull ConstraintLayout root, @NonNull Group detailsGroup,
                        @NonNull ImageView bannerImage, @NonNull LinearLayout chipContainer,
                        @NonNull TextView labelText, @NonNull HorizontalScrollView chipScroller,
                        @NonNull TextView captionText) {
                this.root = root;
                this.detailsGroup = detailsGroup;
                this.bannerImage = bannerImage;
                this.chipContainer = chipContainer;
                this.labelText = labelText;
                this.chipScroller = chipScroller;
                this.captionText = captionText;
        }

        @Override
        @NonNull
        public final View getRoot() {
                return root;
        }

        /*
         * The names the Telegram setup section's callers (OutletDetailFragment) use for these
         * views: layout ids groupSetupInstruction, imgArrow and scrollViewInstruction.
         */
        @NonNull
        public Group getGroupSetupInstruction() {
                // No new lookup is made; the stored field itself is returned.
                return detailsGroup;
        }

        @NonNull
        public ImageView getImgArrow() {
                // Returns bannerImage under the arrow name.
                return bannerImage;
        }

        @NonNull
        public HorizontalScrollView getScrollViewInstruction() {
                // Returns chipScroller, so scrolling through this reference scrolls the same view
                // as the field.
                return chipScroller;
        }

}
