/*
 * Sets the owner's profile LiveData to Loading when invoked, taking and returning nothing else.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent

class ClearStateHandler(private val owner: BusinessViewModel) : Function0<kotlin.Unit> {
    override fun invoke() =  owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.Loading)
}
