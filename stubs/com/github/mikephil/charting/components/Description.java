// Stand-in for MPAndroidChart's Description (library not served here): the chart's description label, which callers only switch off.
package com.github.mikephil.charting.components;

/** The description label drawn in a corner of the chart. */
public class Description extends ComponentBase {
}
