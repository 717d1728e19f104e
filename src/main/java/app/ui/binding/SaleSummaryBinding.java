/*
 * Groups the views of the dashboard sale summary card: a title, total sales, transaction count,
 * percentage, an info icon with its group, a dotted view and a nested ShimmerBinding2. Every field
 * is public and final and is filled once by the constructor from views that are already found.
 * getRoot returns the card's shaped root layout, which is also exposed directly as rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-view_dashboard_sale_summary.xml
 * </code></pre>
 * Built by DashboardSaleSummaryView, which looks the views up itself.
 */
public final class SaleSummaryBinding implements ViewBinding {
    @NonNull
    public final ShapeableConstraintLayout rootView;

    /**
     * This is a nested binding rather than a view, so its own views are reached through it, and it
     * is fixed at construction like the other fields.
     */
    @NonNull
    public final ShimmerBinding2 shimmer;

    @NonNull
    public final AppCompatImageView imgInfo;

    /**
     * Toggling this Group's visibility shows or hides every view it references together.
     */
    @NonNull
    public final Group infoGroup;

    @NonNull
    public final TextView txtPercentage;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtTotalSales;

    @NonNull
    public final TextView txtTotalTransactions;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vDotted;

    public SaleSummaryBinding(@NonNull ShapeableConstraintLayout rootView,
            @NonNull ShimmerBinding2 shimmer, @NonNull AppCompatImageView imgInfo,
            @NonNull Group infoGroup, @NonNull TextView txtPercentage, @NonNull TextView txtTitle,
            @NonNull TextView txtTotalSales, @NonNull TextView txtTotalTransactions,
            @NonNull View vDotted) {
        this.rootView = rootView;
        this.shimmer = shimmer;
        this.imgInfo = imgInfo;
        this.infoGroup = infoGroup;
        this.txtPercentage = txtPercentage;
        this.txtTitle = txtTitle;
        this.txtTotalSales = txtTotalSales;
        this.txtTotalTransactions = txtTotalTransactions;
        this.vDotted = vDotted;
    }

    @Override
    @NonNull
    public ShapeableConstraintLayout getRoot() {
        return rootView;
    }
}
