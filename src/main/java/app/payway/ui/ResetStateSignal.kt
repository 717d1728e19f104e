package app.payway.ui

import app.otp.state.BusinessProfileEvent

class ResetStateSignal(private val owner: BusinessViewModel) : Function0<kotlin.Unit> {
    /**
     * Posts Idle to the owner's profile LiveData when invoked, taking no arguments at all.
     */
    override fun invoke() = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.Idle)
}
