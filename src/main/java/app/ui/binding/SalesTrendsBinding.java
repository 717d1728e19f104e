/*
 * Binds a sales-trends dashboard page: bind checks that seven views exist under the root, then
 * builds nested bindings for the dashboard section and the summary and keeps direct references to
 * the app bar, bar chart, scroll view and divider. Two further views, the error container and a
 * placeholder, are checked by bind but not stored; their getters look them up again from the root
 * on each call.
 */
package app.ui.binding;

import android.view.View;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.NestedCoordinatorLayout;
import com.daltabex.payway.ui.widget.barchart.BriteLorBarChart;
import com.google.android.material.appbar.AppBarLayout;

public final class SalesTrendsBinding implements ViewBinding {
    @NonNull
    public final NestedCoordinatorLayout rootView;

    @NonNull
    public final DashboardBinding chartSection;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BriteLorBarChart barChart;

    @NonNull
    public final ShimmerGraphBinding summary;

    @NonNull
    public final ShapeableNestedScrollView scrollView;

    @NonNull
    public final View divider;

    public SalesTrendsBinding(
            @NonNull NestedCoordinatorLayout rootView,
            @NonNull DashboardBinding chartSection,
            @NonNull ShimmerGraphBinding summary,
            @NonNull View divider,
            @NonNull ShapeableNestedScrollView scrollView,
            @NonNull AppBarLayout appBar,
            @NonNull BriteLorBarChart barChart
    ) {
        this.rootView = rootView;
        this.chartSection = chartSection;
        this.appBar = appBar;
        this.barChart = barChart;
        this.summary = summary;
        this.scrollView = scrollView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The month's sales trend chart (the bar chart in the app bar). */
    @NonNull
    public BriteLorBarChart getViewTrendBarchart() {
        return barChart;
    }

    /** The container the page's empty/error state is shown in. */
    @NonNull
    public ViewGroup getErrorViewContainer() {
        // findViewById searches rootView and all its descendants; the result type is inferred from
        // the return type, so a view with this ID that is not a ViewGroup fails with
        // ClassCastException here.
        return rootView.findViewById(R.id.errorViewContainer);
    }

    /** The placeholder that keeps the app bar's space while the tab content is hidden. */
    @NonNull
    public View getDummyChildTabAppBarView() {
        return rootView.findViewById(R.id.dummyChildTabAppBarView);
    }

    /**
     * Binds an inflated dashboard page (R.layout.view_sales_trends). Throws NullPointerException
     * naming the first missing ID.
     */
    @NonNull
    public static SalesTrendsBinding bind(@NonNull View view) {
        // Checking every ID first means the exception names the first missing one in this array's
        // order: with appBar, barChart and summary present but scrollView absent, the message
        // names scrollView and no nested binding has been built yet.
        int[] ids = {R.id.appBar, R.id.barChart, R.id.summary, R.id.scrollView, R.id.divider,
                R.id.errorViewContainer, R.id.dummyChildTabAppBarView};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The scroll view, not the page root, is handed to DashboardBinding.bind, and the same
        // object is stored as scrollView.
        ShapeableNestedScrollView scrollView = view.findViewById(R.id.scrollView);
        return new SalesTrendsBinding(
                (NestedCoordinatorLayout) view,
                DashboardBinding.bind(scrollView),
                ShimmerGraphBinding.bind(view.findViewById(R.id.summary)),
                view.findViewById(R.id.divider),
                scrollView,
                view.findViewById(R.id.appBar),
                view.findViewById(R.id.barChart));
    }
}
