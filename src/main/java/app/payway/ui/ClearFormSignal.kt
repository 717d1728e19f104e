/*
 * Sets the owner's profile LiveData to Loading when invoked, synchronously through setValue.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent

class ClearFormSignal(private val owner: BusinessViewModel) : Function0<kotlin.Unit> {
    override fun invoke(): Unit = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.Loading)
}
