/*
 * Binds a row whose ConstraintLayout root holds an icon image, an inner ConstraintLayout container
 * and a label text. Its bind method finds the three children by id in order and stops at the first
 * one missing. The binding is built only when all three are present.
 */
package app.ui.binding;

import views.ViewFinder;

import com.daltabex.payway.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class LabeledIconRowBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout root;

        @NonNull
        public final AppCompatImageView iconImage;

        @NonNull
        public final ConstraintLayout contentContainer;

        @NonNull
        public final MaterialTextView labelText;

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

    /**
     * Looks up each required child in order; the first missing one is reported by its resource
     * name in a NullPointerException. The root must be a ConstraintLayout.
     */
    @NonNull
    public static LabeledIconRowBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return with id left at the lookup that failed, so the message
        // names that view; if imgOutlet is missing, txtOutletName is never searched.
        missingId: {
            id = R.id.imgOutlet;
            // When a view exists under this id but has another class, the cast throws
            // ClassCastException instead of the NullPointerException.
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.outletContainer;
            // The content container is a ConstraintLayout of its own, separate from the root, and
            // both casts must hold.
            ConstraintLayout contentContainer = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.txtOutletName;
            MaterialTextView labelText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            return new LabeledIconRowBinding((ConstraintLayout) rootView, iconImage, contentContainer, labelText);
        }
        // getResourceName turns the numeric id into its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
