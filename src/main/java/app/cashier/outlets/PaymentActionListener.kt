/*
 * Callbacks for acting on an outlet, reporting enablement and tracking position.
 */
package app.cashier.outlets

import app.merchant.model.OutletSummary

interface PaymentActionListener {

    fun onAction(outlet: OutletSummary)

    fun isEnabled(): Boolean

    fun onPositionChanged(position: Int)

}
