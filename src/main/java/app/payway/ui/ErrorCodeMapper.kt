/*
 * Posts each WrappedException to the owner's profile LiveData as AddOnError, paired with the i
 * fixed when this callback was built.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent
import com.daltabex.payway.core.util.exception.WrappedException

class ErrorCodeMapper(private val owner: BusinessViewModel, private val i: Int) : Function1<WrappedException, kotlin.Unit> {
    override fun invoke(p1: WrappedException) = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.AddOnError(p1, i))
}
