package app.cashier2

import app.api2.HistoryApi
import app.api2.TransferApi

/**
 * Hands repository to the base class and keeps cashierRepository as a public property.
 */
class CashierViewModel(repository: TransferApi, val cashierRepository: HistoryApi) :
    BaseViewModel(repository) {
    /** The outlet detail's events, under the name the outlet detail screen observes. */
    val outletState get() = events

    /** The view model's subscriptions, under the name the outlet detail screen uses. */
    val compositeDisposable get() = disposables
}
