/*
 * Success callback for a generated outlet QR: it publishes QrGeneratedState with the stored index,
 * then records the QR's dateTime, amount and currency on the AccountViewModel.
 */
package feature.home.viewmodel

import app.home.actions.LastTransactionState
import app.merchant.model.OutletQr

internal class UpdateBalanceLambda(
    private val viewModel: AccountViewModel,
    private val index: Int,
    private val tag: String
) : Function1<OutletQr, Unit> {
    override fun invoke(e: OutletQr) {
        viewModel.stateLiveData.setValue(
            LastTransactionState.QrGeneratedState(
                index,
                e
            )
        )
        // Tags "6" and "5" each have their own timestamp field; any other tag, for example "7",
        // updates lastUpdateTime.
        if (tag.equals("6")) {
            viewModel.lastUpdateTimeTag6 = e.dateTime
        } else if (tag.equals("5")) {
            viewModel.lastUpdateTimeTag5 = e.dateTime
        } else {
            viewModel.lastUpdateTime = e.dateTime
        }
        viewModel.amount = e.amount
        viewModel.currency = e.currency

    }
}
