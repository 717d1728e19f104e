package app.payway.ui

import app.otp.state.BusinessProfileEvent

class ResetStateHandler(private val owner: BusinessViewModel) : Function0<kotlin.Unit> {
    /**
     * Sets the owner's profile LiveData to Idle when invoked; setValue requires the main thread.
     */
    override fun invoke(): Unit =  owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.Idle)
}
