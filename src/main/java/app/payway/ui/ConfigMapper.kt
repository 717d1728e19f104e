/*
 * Called with a profile response, posts only its forUserInfo to the owner's profile LiveData as
 * CreateBusinessProfile.
 */
package app.payway.ui

import app.merchant.model.ProfileResponse
import app.otp.state.BusinessProfileEvent

class ConfigMapper(private val owner: BusinessViewModel) : Function1<ProfileResponse, kotlin.Unit> {
    override fun invoke(p1: ProfileResponse) = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.CreateBusinessProfile(p1.forUserInfo))
}
