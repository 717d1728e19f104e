// Stand-in for MPAndroidChart's ChartTouchListener (library not served here): the kinds of touch gesture a chart reports.
package com.github.mikephil.charting.listener;

/** Holds the gesture kinds passed to {@link OnChartGestureListener}. */
public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
