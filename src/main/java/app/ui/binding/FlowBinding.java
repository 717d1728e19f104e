/*
 * Binds a ConstraintLayout root that holds a Flow helper and a text view. bind finds both by id
 * and hands them, with the root, to the constructor, or throws if either is missing. The resulting
 * binding does not change, and getRoot gives back the root.
 */
package app.ui.binding;

import views.ViewFinder;

import com.daltabex.payway.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FlowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Flow flowLeft;

    @NonNull
    public final AppCompatTextView textRight;

    public FlowBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flowLeft,
                       @NonNull AppCompatTextView textRight) {
        this.rootView = rootView;
        this.flowLeft = flowLeft;
        this.textRight = textRight;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child in order; the first missing one is reported by its resource
     * name in a NullPointerException. The root must be a ConstraintLayout.
     */
    @NonNull
    public static FlowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The Flow is found under flowTitle and the text under txtBusinessName; the field
            // names flowLeft and textRight follow neither id.
            id = R.id.flowTitle;
            Flow flowLeft = (Flow) ViewFinder.findChildViewById(rootView, id);
            if (flowLeft == null) {
                break missingId;
            }
            id = R.id.txtBusinessName;
            AppCompatTextView textRight = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (textRight == null) {
                break missingId;
            }
            // Reached only when both lookups returned non-null. For example, a layout lacking
            // txtBusinessName leaves id at that value and falls through to the throw.
            return new FlowBinding((ConstraintLayout) rootView, flowLeft, textRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
