/*
 * Inflates a tip list item and wraps its amount and date texts, first checking that the arrow icon
 * and both texts exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;
import com.google.android.material.textview.MaterialTextView;

public final class TipItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView amountText;

    @NonNull
    public final MaterialTextView dateText;

    public TipItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView amountText,
            @NonNull MaterialTextView dateText
    ) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TipItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the new row is returned detached and parent only shapes its
        // layout parameters; parent may be null, as it has no @NonNull.
        View rootView = inflater.inflate(R.layout.view_item_tip, parent, false);
        int id;
        missingId: {
            // The arrow must be present for the checks to pass but is not stored; a layout without
            // arrowRight fails here, and the message names arrowRight before either text is looked
            // at.
            id = R.id.arrowRight;
            AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.txtTipAmount;
            MaterialTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.txtTipDate;
            MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // Only amountText and dateText reach the binding; the root is cast to ConstraintLayout
            // after all three checks pass.
            return new TipItemBinding((ConstraintLayout) rootView, amountText, dateText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
