/*
 * Formats axis values as whole numbers, and returns an empty label for 0 and 32.
 */
package app.chart.marker

import com.github.mikephil.charting.formatter.ValueFormatter

class AxisValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return when (value) {
            0f, 32f -> ""
            else -> value.toInt().toString()
        }
    }
}
