/*
 * Posts the received WrappedException unchanged to the owner's profile LiveData as an Error event.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent
import com.daltabex.payway.core.util.exception.WrappedException

class ErrorSignalMapper(private val owner: BusinessViewModel) : Function1<WrappedException, kotlin.Unit> {
    override fun invoke(p1: WrappedException) = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.Error(p1))
}
