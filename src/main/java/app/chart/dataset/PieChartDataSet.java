/*
 * Pie-chart data set fixed to PieEntry, adding no methods of its own.
 */
package app.chart.dataset;

import chart.data.PieEntry;

public interface PieChartDataSet extends ChartDataSet<PieEntry> {
}
