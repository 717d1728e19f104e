package app.cashier

import app.api2.HistoryApi
import app.repository.holder.OutletSearchHolder

/**
 * Adds only isLoading on top of the shared BaseCashierViewModel state and handleError.
 */
class CashierViewModel(
    val cashierRepository: HistoryApi,
    val getOutletUseCase: OutletSearchHolder
) : BaseCashierViewModel() {

    var isLoading = false

    /** The new cashier's refund permission, "1" or "0" (amount, set by the form's toggle). */
    val allowRefund: String get() = amount

    /** The path of the new cashier's photo (searchText, set by the photo picker); empty when none. */
    val cashierProfile: String get() = searchText
}
