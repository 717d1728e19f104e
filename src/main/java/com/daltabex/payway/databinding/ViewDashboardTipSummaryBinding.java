/*
 * Holds typed references to the views of the tip summary layout, so callers reach them as fields
 * instead of repeating lookups. The only way to build it is bind, which takes an already inflated
 * root and looks each child up by id in field order. It either returns a complete binding or
 * throws on the first id it cannot find. The two shimmer children are not kept as raw views but
 * wrapped in ShimmerBinding2, and getShimmerFirst and getShimmerSecond hand out those same two
 * wrappers.
 */
package com.daltabex.payway.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.view.ShapeableShimmerFrameLayout;

import app.ui.binding.ShimmerBinding2;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-view_dashboard_tip_summary.xml
 * </code></pre>
 */
public final class ViewDashboardTipSummaryBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot, so the layout's
     * root must be a ConstraintLayout or bind fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Wraps the child found under this id after bind casts it to ShapeableShimmerFrameLayout, so
     * any other view type under the id makes bind throw a ClassCastException.
     */
    @NonNull
    public final ShimmerBinding2 analyticTipShimmer;

    @NonNull
    public final ShimmerBinding2 analyticTipTransShimmer;

    @NonNull
    public final Group infoGroup;

    @NonNull
    public final TextView txtEnableTipping;

    @NonNull
    public final TextView txtPercentage;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtTotalTip;

    @NonNull
    public final TextView txtTotalTransactions;

    /**
     * Kept as a plain View, so bind accepts any view type under this id.
     */
    @NonNull
    public final View vDotted;

    private ViewDashboardTipSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShimmerBinding2 analyticTipShimmer,
            @NonNull ShimmerBinding2 analyticTipTransShimmer, @NonNull Group infoGroup,
            @NonNull TextView txtEnableTipping, @NonNull TextView txtPercentage,
            @NonNull TextView txtTitle, @NonNull TextView txtTotalTip,
            @NonNull TextView txtTotalTransactions, @NonNull View vDotted) {
        this.rootView = rootView;
        this.analyticTipShimmer = analyticTipShimmer;
        this.analyticTipTransShimmer = analyticTipTransShimmer;
        this.infoGroup = infoGroup;
        this.txtEnableTipping = txtEnableTipping;
        this.txtPercentage = txtPercentage;
        this.txtTitle = txtTitle;
        this.txtTotalTip = txtTotalTip;
        this.txtTotalTransactions = txtTotalTransactions;
        this.vDotted = vDotted;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDashboardTipSummaryBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still names the missing view, which the
        // message below reports.
        int id;
        // Each lookup that returns null breaks out of this block to the throw below, so a binding
        // is returned only when every view is present, and only the first missing id is reported:
        // if infoGroup and txtTitle were both absent, the message names infoGroup.
        missingId: {
            id = R.id.analyticTipShimmer;
            View analyticTipShimmer = ViewBindings.findChildViewById(rootView, id);
            if (analyticTipShimmer == null) {
                break missingId;
            }
            id = R.id.analyticTipTransShimmer;
            View analyticTipTransShimmer = ViewBindings.findChildViewById(rootView, id);
            if (analyticTipTransShimmer == null) {
                break missingId;
            }
            id = R.id.infoGroup;
            // The result is cast to the declared type on assignment, so a view of another class
            // under this id throws ClassCastException rather than breaking out.
            Group infoGroup = ViewBindings.findChildViewById(rootView, id);
            if (infoGroup == null) {
                break missingId;
            }
            id = R.id.txtEnableTipping;
            TextView txtEnableTipping = ViewBindings.findChildViewById(rootView, id);
            if (txtEnableTipping == null) {
                break missingId;
            }
            id = R.id.txtPercentage;
            TextView txtPercentage = ViewBindings.findChildViewById(rootView, id);
            if (txtPercentage == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            id = R.id.txtTotalTip;
            TextView txtTotalTip = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalTip == null) {
                break missingId;
            }
            id = R.id.txtTotalTransactions;
            TextView txtTotalTransactions = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalTransactions == null) {
                break missingId;
            }
            id = R.id.vDotted;
            View vDotted = ViewBindings.findChildViewById(rootView, id);
            if (vDotted == null) {
                break missingId;
            }
            return new ViewDashboardTipSummaryBinding((ConstraintLayout) rootView,
                    new ShimmerBinding2((ShapeableShimmerFrameLayout) analyticTipShimmer),
                    new ShimmerBinding2((ShapeableShimmerFrameLayout) analyticTipTransShimmer),
                    infoGroup, txtEnableTipping, txtPercentage, txtTitle, txtTotalTip,
                    txtTotalTransactions, vDotted);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The shimmer over the tip amount. */
    @NonNull
    public ShimmerBinding2 getShimmerFirst() {
        return analyticTipShimmer;
    }

    /** The shimmer over the tip transactions. */
    @NonNull
    public ShimmerBinding2 getShimmerSecond() {
        return analyticTipTransShimmer;
    }
}
