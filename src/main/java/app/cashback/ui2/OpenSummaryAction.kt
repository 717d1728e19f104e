/*
 * A no-argument callback that builds an AddCashierIntent from the host activity's intent, the
 * response's cashier and the fragment's business profile summary, then finishes the fragment with
 * it.
 */
package app.cashback.ui2

import app.intent.AddCashierIntent
import app.merchant.model.CashierResponse

class OpenSummaryAction(
    private val fragment: AddCashierFragment,
    private val response: CashierResponse
) : () -> Unit {
    override fun invoke() {
        val intent = fragment.requireActivity().intent
        val params = AddCashierIntent(
            intent,
            response.cashier,
            fragment.businessProfileSummary
        )
        fragment.finishWithResult(params)
    }
}
