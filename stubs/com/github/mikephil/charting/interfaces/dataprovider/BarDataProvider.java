// Stand-in for MPAndroidChart's BarDataProvider (library not served here): what a bar renderer needs from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

/** A chart that holds bar data. */
public interface BarDataProvider {

    BarData getBarData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isDrawBarShadowEnabled();

    boolean isInverted(YAxis.AxisDependency axis);
}
