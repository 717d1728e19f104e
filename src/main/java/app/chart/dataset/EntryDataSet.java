/*
 * Extends the general data-set contract with one highlight color query.
 */
package app.chart.dataset;

import chart.data.BaseEntry;

public interface EntryDataSet<T extends BaseEntry> extends ChartDataSet<T> {
    int getHighlightColor();
}
