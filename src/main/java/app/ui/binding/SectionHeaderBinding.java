/*
 * Inflates the transaction section header layout and wraps its title text and divider after
 * checking that both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;
import com.google.android.material.textview.MaterialTextView;

public final class SectionHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final MaterialTextView titleText;

    public SectionHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView titleText,
            @NonNull View dividerView
    ) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.view_item_transaction_section_header, parent, false);
        int id;
        missingId: {
            // The title is checked before the divider; if both are missing, the message names
            // txtRefundHistory because the first break fires before id changes.
            id = R.id.txtRefundHistory;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewDash;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The arguments go in as title then divider, the reverse of the field order; both
            // lookups have already succeeded, so neither is null.
            return new SectionHeaderBinding((ConstraintLayout) rootView, titleText, dividerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
