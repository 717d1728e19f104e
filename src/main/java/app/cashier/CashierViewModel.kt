package app.cashier

import app.api2.HistoryApi
import app.repository.holder.OutletSearchHolder

/**
 * Adds only isLoading on top of the shared BaseCashierViewModel state and handleError.
 */
internal class CashierViewModel(
    private val cashierRepository: HistoryApi,
    private val getOutletUseCase: OutletSearchHolder
) : BaseCashierViewModel() {

    var isLoading = false
}
