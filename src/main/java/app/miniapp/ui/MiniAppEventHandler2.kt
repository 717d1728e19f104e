/*
 * Handles the usage-agreement check event by opening the mini app carried in the event. Null and
 * every other event are ignored.
 */
package app.miniapp.ui

import app.intent.MiniAppDetailIntent
import app.intent.UsageAgreementMiniAppIntent

class MiniAppEventHandler2(private val fragment: MiniAppServicesFragment) : (MerchantState?) -> Unit {
    override fun invoke(event: MerchantState?) {
        when (event) {
            is MerchantState.CheckAcceptedUsageAgreement -> {
                val data = event.miniApp
                with(fragment) {
                    // An accepted agreement goes straight to the detail screen. Otherwise the
                    // agreement screen opens first, and it gets the same mini app.
                    if (event.isAccepted) {
                        startActivity(MiniAppDetailIntent(requireContext(), data))
                    } else {
                        startActivity(UsageAgreementMiniAppIntent(requireContext(), data))
                    }
                }
            }

            else -> {}
        }
    }
}
