/*
 * Binds a constraint-layout root with two Material text views taken from the refund amount and
 * refund date IDs. bind resolves them, and the constructor stores them as titleText and valueText.
 */
package app.ui.binding;

import views.ViewFinder;

import com.daltabex.payway.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding4 implements ViewBinding {
    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final ConstraintLayout root;

    public TwoTextBinding4(
            @NonNull ConstraintLayout root,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView valueText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Looks up each required child in order; the first missing one is reported by its resource
     * name in a NullPointerException. The root must be a ConstraintLayout.
     */
    @NonNull
    public static TwoTextBinding4 bind(@NonNull View rootView) {
        // id holds the ID being looked up, so the shared throw after the labeled block names the
        // missing one.
        int id;
        missingId: {
            id = R.id.txtRefundAmount;
            // The view with R.id.txtRefundAmount is stored as titleText and the one with
            // R.id.txtRefundDate as valueText, so the field names do not match the IDs.
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.txtRefundDate;
            MaterialTextView valueText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            return new TwoTextBinding4((ConstraintLayout) rootView, titleText, valueText);
        }
        // For example, with txtRefundAmount present and txtRefundDate absent, id is
        // R.id.txtRefundDate here and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
