// Stand-in for MPAndroidChart's BarEntry (library not served here): the value of one bar.
package com.github.mikephil.charting.data;

/** One bar: its height y at position x. */
public class BarEntry extends Entry {

    /**
     * Only plain bars: the library's stacked-value constructors are absent.
     */
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
