// Stand-in for MPAndroidChart's YAxis (library not served here): a vertical axis, on the chart's left or right.
package com.github.mikephil.charting.components;

/** A y axis. */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    /**
     * No percentage padding is added at the top or bottom of the range, unlike the library's
     * YAxis, which pads 10% at each end by default.
     */
    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }
}
