/*
 * Called with a business profile response, posts the whole response to the owner's profile
 * LiveData as BusinessCategoryUpdated.
 */
package app.payway.ui

import app.merchant.model.BusinessProfileResponse
import app.otp.state.BusinessProfileEvent

class CardResultMapper(private val owner: BusinessViewModel) : Function1<BusinessProfileResponse, kotlin.Unit> {
    override fun invoke(p1: BusinessProfileResponse) = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.BusinessCategoryUpdated(p1))
}
