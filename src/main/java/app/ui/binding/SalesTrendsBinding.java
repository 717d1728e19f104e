package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.NestedCoordinatorLayout;
import com.daltabex.payway.ui.widget.barchart.BriteLorBarChart;
import com.google.android.material.appbar.AppBarLayout;

/**
 * chartSection and summary are nested bindings; their views are reached through them, not through
 * fields here.
 */
public final class SalesTrendsBinding implements ViewBinding {
    @NonNull
    public final NestedCoordinatorLayout rootView;

    @NonNull
    public final ShimmerGraphBinding chartSection;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BriteLorBarChart barChart;

    @NonNull
    public final DashboardBinding summary;

    @NonNull
    public final ShapeableNestedScrollView scrollView;

    @NonNull
    public final View divider;

    /**
     * Parameter order differs from field order. divider is typed View, so any view passed in that
     * position compiles.
     */
    public SalesTrendsBinding(
            @NonNull NestedCoordinatorLayout rootView,
            @NonNull ShimmerGraphBinding chartSection,
            @NonNull DashboardBinding summary,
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
}
