package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * root and contentContainer are both ConstraintLayouts. getRoot returns root, so code aimed at the
 * inner container must use contentContainer.
 */
public final class LabeledIconRowBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout root;

        @NonNull
        public final AppCompatImageView iconImage;

        @NonNull
        public final ConstraintLayout contentContainer;

        @NonNull
        public final MaterialTextView labelText;

        /**
         * root comes before contentContainer and both share a type, so swapped arguments still
         * compile.
         */
        public LabeledIconRowBinding(@NonNull ConstraintLayout root,
                        @NonNull AppCompatImageView iconImage,
                        @NonNull ConstraintLayout contentContainer,
                        @NonNull MaterialTextView labelText) {
                this.root = root;
                this.iconImage = iconImage;
                this.contentContainer = contentContainer;
                this.labelText = labelText;
        }

        @Override
        @NonNull
        public final View getRoot() {
                return root;
        }

}
