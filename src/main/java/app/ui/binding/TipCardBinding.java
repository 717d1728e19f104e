/*
 * Holds a tip card's views under a ConstraintLayout root: an icon, two tip summary widgets, a
 * title and an amount text, and an inner shaped layout. The constructor stores each view unchanged
 * and adds no behaviour.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.daltabex.payway.feature.dashboard.view.DashboardTipSummaryView;

import androidx.viewbinding.ViewBinding;

public final class TipCardBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final ConstraintLayout root;

    // Named view(s)
    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final DashboardTipSummaryView tipA;

    @NonNull
    public final DashboardTipSummaryView tipB;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView amountText;

    /**
     * A separate inner layout of the shaped subtype, distinct from the plain ConstraintLayout
     * root.
     */
    @NonNull
    public final ShapeableConstraintLayout tipLayout;

    /**
     * tipA and tipB, and likewise titleText and amountText, share types, so only the argument
     * position tells them apart.
     */
    public TipCardBinding(
        @NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView,
        @NonNull DashboardTipSummaryView tipA, @NonNull DashboardTipSummaryView tipB,
        @NonNull TextView titleText, @NonNull TextView amountText,
        @NonNull ShapeableConstraintLayout tipLayout) {
        this.root = root;
        this.iconView = iconView;
        this.tipA = tipA;
        this.tipB = tipB;
        this.titleText = titleText;
        this.amountText = amountText;
        this.tipLayout = tipLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
