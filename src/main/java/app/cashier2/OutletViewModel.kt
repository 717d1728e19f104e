package app.cashier2

import app.api2.TransferApi

/**
 * Adds nothing to BaseViewModel; its events and handleError are inherited unchanged.
 */
class OutletViewModel(repository: TransferApi) : BaseViewModel(repository)
{
    /** The outlet repository (repository), as the create-outlet PIN step names it. */
    val outletRepository: TransferApi get() = repository
}
