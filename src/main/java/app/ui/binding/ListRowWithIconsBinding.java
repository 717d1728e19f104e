/*
 * Holds a list row: a ConstraintLayout root with a leading and a trailing icon and three texts for
 * primary, secondary and amount values.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ListRowWithIconsBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout root;

        @NonNull
        public final AppCompatImageView leadingIcon;

        @NonNull
        public final AppCompatImageView trailingIcon;

        @NonNull
        public final MaterialTextView primaryText;

        @NonNull
        public final MaterialTextView secondaryText;

        /**
         * A text view like the other two; this class does no formatting of the amount.
         */
        @NonNull
        public final MaterialTextView amountText;

        /**
         * Stores the six references unchanged, so the row's views must already be located.
         */
        public ListRowWithIconsBinding(@NonNull ConstraintLayout root,
                        @NonNull AppCompatImageView leadingIcon,
                        @NonNull AppCompatImageView trailingIcon,
                        @NonNull MaterialTextView primaryText,
                        @NonNull MaterialTextView secondaryText,
                        @NonNull MaterialTextView amountText) {
                this.root = root;
                this.leadingIcon = leadingIcon;
                this.trailingIcon = trailingIcon;
                this.primaryText = primaryText;
                this.secondaryText = secondaryText;
                this.amountText = amountText;
        }

        @Override
        @NonNull
        public final View getRoot() {
                // Returns the root widened to View, for callers that add the row to a list or a
                // parent.
                return root;
        }

}
