/*
 * Declares the contract for a chart data set over entries of type T. It covers minimum, maximum
 * and sum of X and Y values, colors per index, label, legend form, axis side, offset, renderer,
 * highlight and visibility flags, and entry lookup by index, by x value or by an x-y pair.
 */
package app.chart.dataset;

import java.util.ArrayList;
import java.util.List;

import chart.components.Axes;
import chart.components.ValueFont;
import chart.data.BaseEntry;
import chart.data.Rounding;
import chart.display.Highlight;
import chart.display.Renderer;
import chart.geometry.PooledFloatPoint;

public interface ChartDataSet<T extends BaseEntry> {
    void calcMinMax();

    void calcMinMaxY(float fromX, float toX);

    void clear();

    void notifyDataChanged();

    void resetColors();

    /**
     * Returns a raw ArrayList, so callers get no element type and must cast entries themselves.
     */
    ArrayList getEntriesForXValue(float xValue);

    T getEntryAt(int index);

    int indexOfEntry(T entry);

    int getEntryCount();

    List<Integer> getColors();

    int getColor();

    int getColorAt(int index);

    int getValueTextColorAt(int index);

    T getEntryForXValue(float xValue, float closestToY, Rounding.Mode mode);

    T getEntryForXY(float xValue, float yValue);

    String getLabel();

    Axes.Side getAxisSide();

    ValueFont.Form getForm();

    PooledFloatPoint getOffset();

    Renderer getRenderer();

    float getFormSize();

    float getXMax();

    float getXMin();

    float getXValueSum();

    float getYMax();

    float getYMin();

    float getYValueSum();

    boolean isDrawIconsEnabled();

    boolean isDrawValuesEnabled();

    boolean isEmpty();

    boolean isHighlightEnabled();

    boolean isVisible();

    void setHighlight(Highlight highlight);
}
