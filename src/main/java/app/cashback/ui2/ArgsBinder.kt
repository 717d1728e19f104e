/*
 * Writes an outlet and an optional business profile id into a fragment argument Bundle under the
 * keys CashierListDialogFragment reads back.
 */
package app.cashback.ui2

import android.os.Bundle
import app.merchant.model.OutletSummary

internal class ArgsBinder(
    private val outlet: OutletSummary,
    private val businessProfileId: String?
) : (Bundle) -> Unit {
    override fun invoke(arguments: Bundle) {
        arguments.putParcelable(
            "ARG_OUTLET",
            outlet
        )
        arguments.putString(
            "ARG_BUSINESS_PROFILE_ID",
            businessProfileId
        )
    }
}
