/*
 * Callback that posts a PhotoUploaded event, carrying the upload response's photo, to the view
 * model's stateLiveData.
 */
package app.cashier

import app.merchant.model.UploadPhotoResponse
import cashier.state.CashierEvent

internal class CashierLoadedHandler(
    private val viewModel: OutletCashierViewModel
) : (UploadPhotoResponse) -> Unit {

    override fun invoke(p1: UploadPhotoResponse) {
        viewModel.stateLiveData.value = CashierEvent.PhotoUploaded(p1.photo)
    }
}
