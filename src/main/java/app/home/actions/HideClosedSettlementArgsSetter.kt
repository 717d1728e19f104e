/*
 * Stores the hide flag in an argument bundle under SHOULD_HIDE_BUSINESS_CLOSED_SETTLEMENT,
 * replacing any value already under that key.
 */
package app.home.actions

import android.os.Bundle

class HideClosedSettlementArgsSetter(private val hideClosedSettlement: Boolean) :
    Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putBoolean(
            "SHOULD_HIDE_BUSINESS_CLOSED_SETTLEMENT",
            hideClosedSettlement
        )
    }

}
