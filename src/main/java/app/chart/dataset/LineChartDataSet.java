/*
 * Line data-set contract, raw-typed over EntryDataSet, adding circle and hole radii.
 */
package app.chart.dataset;

public interface LineChartDataSet extends EntryDataSet {
    int getCircleHoleRadius();

    int getCircleRadius();
}
