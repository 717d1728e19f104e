/*
 * Bar-chart data set over ChartEntry values, adding border, spacing, shadow, stack queries and a
 * recalculate hook.
 */
package app.chart.dataset;

import chart.data.ChartEntry;

public interface BarChartDataSet extends EntryDataSet<ChartEntry> {
    int getBarBorderWidth();

    int getBarSpace();

    int getStackCount();

    String[] getStackLabels();

    int getStackSize();

    boolean isDrawBarShadow();

    void recalculate();
}
