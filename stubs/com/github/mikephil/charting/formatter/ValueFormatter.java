// Stand-in for MPAndroidChart's ValueFormatter (library not served here): turns axis values into label text.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Formats values for labels; subclasses override {@link #getFormattedValue(float)}. */
public abstract class ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.#");

    public String getFormattedValue(float value) {
        // Formats with one decimal at most, where the library's default returns
        // String.valueOf(value).
        return format.format(value);
    }
}
