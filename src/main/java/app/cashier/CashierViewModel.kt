package app.cashier

import app.api2.HistoryApi
import app.repository.holder.OutletSearchHolder

/**
 * Adds only isLoading on top of the shared BaseCashierViewModel state and handleError.
 */
class CashierViewModel(
    private val cashierRepository: HistoryApi,
    val getOutletUseCase: OutletSearchHolder
) : BaseCashierViewModel() {

    var isLoading = false
}
