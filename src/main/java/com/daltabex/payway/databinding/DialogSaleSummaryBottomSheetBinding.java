/*
 * Gives typed access to the sale summary bottom sheet's root LinearLayout and its two text views.
 * bind finds each text view by id in a fixed order. It stops with a NullPointerException that
 * names the first id it cannot find, so a binding always has both fields set.
 */
package com.daltabex.payway.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-dialog_sale_summary_bottom_sheet.xml
 * </code></pre>
 */
public final class DialogSaleSummaryBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtSaleSummaryDesc;

    @NonNull
    public final TextView txtSaleSummaryTitle;

    private DialogSaleSummaryBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtSaleSummaryDesc, @NonNull TextView txtSaleSummaryTitle) {
        this.rootView = rootView;
        this.txtSaleSummaryDesc = txtSaleSummaryDesc;
        this.txtSaleSummaryTitle = txtSaleSummaryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSaleSummaryBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return, so control reaches the throw with
        // id set to the id that failed.
        missingId: {
            id = R.id.txtSaleSummaryDesc;
            TextView txtSaleSummaryDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtSaleSummaryDesc == null) {
                break missingId;
            }
            id = R.id.txtSaleSummaryTitle;
            TextView txtSaleSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSaleSummaryTitle == null) {
                break missingId;
            }
            // The root passed to bind has to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new DialogSaleSummaryBottomSheetBinding((LinearLayout) rootView,
                    txtSaleSummaryDesc, txtSaleSummaryTitle);
        }
        // Resolves the failing id to its package:type/name form so the exception names the view,
        // not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
