// Stand-in for MPAndroidChart's IBarDataSet (library not served here): what bar renderers read from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** A set of bars with their colours. */
public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getEntryIndex(BarEntry entry);

    /** The entry whose x is closest to [xValue]. */
    BarEntry getEntryForXValue(float xValue, float closestToY);

    YAxis.AxisDependency getAxisDependency();

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    int getGradientColor();

    List<Integer> getGradientColors();

    int getBarShadowColor();

    int getBarBorderColor();

    float getBarBorderWidth();

    boolean isHighlightEnabled();

    int getHighLightColor();

    int getHighLightAlpha();

    boolean isDrawValuesEnabled();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
