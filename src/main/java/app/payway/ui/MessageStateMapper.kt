/*
 * On a tip response, posts EnableTipSuccess built only from the time and timeInt given at
 * construction; the response itself is never read.
 */
package app.payway.ui

import app.merchant.model.TipResponse
import app.otp.state.BusinessProfileEvent

class MessageStateMapper(private val owner: BusinessViewModel, private val time: String, private val timeInt: Int) : Function1<TipResponse, kotlin.Unit> {
    override fun invoke(p1: TipResponse) = owner._setUpBusinessProfileLiveData.setValue(BusinessProfileEvent.EnableTipSuccess(time, timeInt))
}
