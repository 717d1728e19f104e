/*
 * Handles an outlet chosen on OutletDetailFragment. When pendingAction is above zero, it shows the
 * cashier list dialog for that outlet. Otherwise it logs an analytics event and opens the outlet
 * editor.
 */
package app.cashback.ui3

import android.os.Bundle
import app.analytics.config.AnalyticsLogger
import app.cashback.ui2.ArgsBinder
import app.cashback.ui2.CashierListDialogFragment
import app.merchant.model.OutletSummary
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment

class OutletSelectedHandler(
    private val fragment: OutletDetailFragment
) : (OutletSummary) -> Unit {

    override fun invoke(outlet: OutletSummary) {
        if (fragment.pendingAction > 0) {
            // An existing dialog found by tag is reused as is, so it keeps the outlet it was first
            // given. Only a newly created dialog receives this outlet and the profile id, which is
            // empty when null.
            val dialog = fragment
                .childFragmentManager
                .findFragmentByTag("CashierListDialogFragment") as? CashierListDialogFragment
                ?: CashierListDialogFragment().also {
                    it.setArgs(
                        ArgsBinder(
                            outlet,
                            fragment.businessProfileSummary.businessProfileId.orEmpty()
                        )
                    )
                }
            dialog.show(fragment.childFragmentManager, "CashierListDialogFragment")
        } else {
            // When firebaseAnalytics is null, the event is skipped, but the editor still opens.
            AnalyticsLogger.instance.firebaseAnalytics?.logEvent(
                "create_new_cashier",
                Bundle().apply { putString("source", "sales_point") }
            )
            fragment.openEditOutlet(outlet)
        }
    }
}
