package app.cashier2

import app.merchant.model.OutletDetailResponse
import outlet.state.OutletEvent

/**
 * Posts the opened outlet event once the outlet detail arrives.
 */
internal class ShowPinStateAction(private val viewModel: OutletViewModel2) : Function1<OutletDetailResponse, Unit> {
    /**
     * The outlet detail is never read; it arrives only to match Function1.
     */
    override fun invoke(response: OutletDetailResponse) {
        viewModel.mutableOutletState.setValue(OutletEvent.Opened)
    }
}
