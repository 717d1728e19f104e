/*
 * Reads a ValteLioSummary and emits CheckAcceptedUsageAgreement for the MiniApp captured at
 * construction. The summary's isAcceptedUsageAgreement flag is passed through unchanged.
 */
package app.miniapp.ui

import app.merchant.model.MiniApp
import app.valtelio.ValteLioSummary

class ResultAction(
    private val viewModel: BusinessViewModel,
    private val request: MiniApp
) : Function1<ValteLioSummary, Unit> {

    override fun invoke(response: ValteLioSummary) {
        viewModel.mutableEvents.setValue(
            MerchantState.CheckAcceptedUsageAgreement(
                miniApp = request,
                isAccepted = response.isAcceptedUsageAgreement
            )
        )
    }
}
