/*
 * A no-argument callback that posts Loading to the owner's profile LiveData through setValue.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent

class ClearStateSignal(private val owner: BusinessViewModel) : Function0<kotlin.Unit> {
    override fun invoke() = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.Loading)
}
