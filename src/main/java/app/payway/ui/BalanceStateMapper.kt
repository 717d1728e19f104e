/*
 * Called with a logo-update response, posts its merchantLogo to the owner's profile LiveData as a
 * BusinessLogoUpdated event.
 */
package app.payway.ui

import app.merchant.model.UpdateBusinessLogoResponse
import app.otp.state.BusinessProfileEvent

class BalanceStateMapper(private val owner: BusinessViewModel) : Function1<UpdateBusinessLogoResponse, kotlin.Unit> {
    override fun invoke(p1: UpdateBusinessLogoResponse) = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.BusinessLogoUpdated(p1.merchantLogo))
}
