/*
 * No-argument callback that sets BusinessViewModel state to BusinessProfileEvent.Loading.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent

internal class ShowIdleLambda(private val viewModel: BusinessViewModel) : () -> Unit {
    override fun invoke() { viewModel.state.setValue(BusinessProfileEvent.Loading) }
}
