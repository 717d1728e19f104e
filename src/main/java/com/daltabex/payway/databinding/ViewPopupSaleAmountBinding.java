/*
 * Gives typed access to the amount text and arrow icon of the sale amount popup layout. There is
 * no inflate here; bind takes an already inflated root and finds both children by id. It either
 * returns the binding or throws naming the first one missing.
 */
package com.daltabex.payway.databinding;

import android.view.View;
import android.widget.ImageView;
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
 *     |-view_popup_sale_amount.xml
 * </code></pre>
 */
public final class ViewPopupSaleAmountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView iconArrow;

    private ViewPopupSaleAmountBinding(@NonNull LinearLayout rootView,
            @NonNull TextView amountText, @NonNull ImageView iconArrow) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.iconArrow = iconArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopupSaleAmountBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup leaves this block with id set to the missing view, skipping the return.
        missingId: {
            id = R.id.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.iconArrow;
            ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconArrow == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout's root must be one.
            return new ViewPopupSaleAmountBinding((LinearLayout) rootView, amountText, iconArrow);
        }
        // The exception names the first missing id only; amountText is checked before iconArrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
