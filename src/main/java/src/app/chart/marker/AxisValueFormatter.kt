package app.chart.marker

import zc.c_2

class AxisValueFormatter : c_2() {
    override fun a(value: Float): String {
        return when (value) {
            // Labels at 0 and 32 are blank. Other values are truncated, so 7.9 shows as 7.
            0f, 32f -> ""
            else -> value.toInt().toString()
        }
    }
}
