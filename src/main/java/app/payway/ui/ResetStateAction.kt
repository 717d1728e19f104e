package app.payway.ui

import app.otp.state.BusinessProfileEvent

class ResetStateAction(private val owner: BusinessViewModel) : Function0<kotlin.Unit> {
    /**
     * A no-argument callback that sets the owner's profile LiveData to the Idle event.
     */
    override fun invoke(): Unit = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.Idle)
}
