/*
 * Turns a CalculatorUsage snapshot into the use_calculator analytics event, with each operator
 * flag sent as a string parameter.
 */
package app.events

import android.os.Bundle
import app.analytics.config.AnalyticsEvent
import app.calculator.CalculatorUsage

data class CalculatorEvent(private val calculatorProp: CalculatorUsage) : AnalyticsEvent {

    override val name = "use_calculator"
    /**
     * The getter builds a new Bundle on every read, so params always reflects the current values
     * in calculatorProp rather than a cached copy.
     */
    override val params: Bundle
        get() = Bundle().apply {
            calculatorProp.apply {
                putString("percentage_used", percentageUsed.toString())
                putString("divider_used", dividerUsed.toString())
                putString("plus_used", plusUsed.toString())
                putString("minus_used", minusUsed.toString())
                putString("multiply_used", multiplyUsed.toString())
            }
        }
}
