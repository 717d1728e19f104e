/*
 * Supplies a colour from the chart's context on each call: index 0 gives white_8, and any other
 * index gives danceTeal.
 */
package app.chart.marker

import androidx.core.content.ContextCompat
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.barchart.BriteLorBarChart

class ColorResolver(private val chart: BriteLorBarChart, private val index: Int) : () -> Int {
    override fun invoke(): Int {
        return when (index) {
            0 -> ContextCompat.getColor(chart.context, R.color.white_8)
            else -> ContextCompat.getColor(chart.context, R.color.danceTeal)
        }
    }
}
