/*
 * No-argument callback that sets BusinessViewModel state to BusinessProfileEvent.Loading.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent

internal class ShowIdleLambdaC(private val viewModel: BusinessViewModel) : () -> Unit {
    override fun invoke() { viewModel.state.setValue(BusinessProfileEvent.Loading) }
}
