/*
 * Writes a period into a bundle under ARG_SELECTED_PERIOD, the key NetSalesPeriodFragment reads to
 * preselect an option.
 */
package app.appwidget.netsales

import android.os.Bundle

class SetPeriodArgLambda(
    private val period: Int
): (Bundle) -> Unit {

    override fun invoke(extras: Bundle) {
        extras.putInt("ARG_SELECTED_PERIOD", period)
    }
}
