// Stand-in for MPAndroidChart's Legend (library not served here): the chart's legend, which callers only switch off.
package com.github.mikephil.charting.components;

/** The legend of the chart's data sets. */
public class Legend extends ComponentBase {
}
