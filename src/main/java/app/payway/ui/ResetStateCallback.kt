package app.payway.ui

import app.otp.state.BusinessProfileEvent

class ResetStateCallback(private val owner: BusinessViewModel) : Function0<kotlin.Unit> {
    /**
     * Sets the owner's profile LiveData to Idle when invoked, synchronously through setValue.
     */
    override fun invoke() = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.Idle)
}
