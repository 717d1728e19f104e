/*
 * A no-argument callback that sets the owner's profile LiveData to the Loading event.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent

class ClearStateCallback(private val owner: BusinessViewModel) : Function0<kotlin.Unit> {
    override fun invoke() = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.Loading)
}
