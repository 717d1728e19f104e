/*
 * Posts OutletEvent.BannerUploaded with the banner from the upload response to the
 * CashierViewModel's mutable events.
 */
package app.cashier2

import app.merchant.model.UploadOutletBannerResponse
import outlet.state.OutletEvent

internal class ItemPagedHandler(val violationService: CashierViewModel) : Function1<UploadOutletBannerResponse, Unit> {
    override fun invoke(response: UploadOutletBannerResponse) : Unit {
        violationService.mutableEvents.value = OutletEvent.BannerUploaded(response.banner)
    }
}
