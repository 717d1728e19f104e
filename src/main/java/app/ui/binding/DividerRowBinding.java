/*
 * Holds a row with a ConstraintLayout root, a divider view, an image and a text, plus three
 * getters that return these same fields under layout-id names.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class DividerRowBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout root;

        /**
         * Typed as plain View, so a view of any class can fill it.
         */
        @NonNull
        public final View divider;

        @NonNull
        public final AppCompatImageView arrowImage;

        @NonNull
        public final MaterialTextView valueText;

        public DividerRowBinding(@NonNull ConstraintLayout root, @NonNull View divider,
                        @NonNull AppCompatImageView arrowImage,
                        @NonNull MaterialTextView valueText) {
                this.root = root;
                this.divider = divider;
                this.arrowImage = arrowImage;
                this.valueText = valueText;
        }

        @Override
        @NonNull
        public final View getRoot() {
                return root;
        }


        /** The txtTitle view (layout id txtTitle). */
        @NonNull
        public MaterialTextView getTxtTitle() {
            // getTxtTitle and valueText are one object, so text set through either one shows in
            // the row.
            return valueText;
        }

        /** The borderBottom view (layout id borderBottom). */
        @NonNull
        public View getBorderBottom() {
            // Returns the same divider reference as the field, so hiding it through this getter
            // also hides the field's view.
            return divider;
        }

        /** The imgRemove view (layout id imgRemove). */
        @NonNull
        public AppCompatImageView getImgRemove() {
            // Returns arrowImage, so a click listener set through this getter lands on that
            // field's view.
            return arrowImage;
        }
}
