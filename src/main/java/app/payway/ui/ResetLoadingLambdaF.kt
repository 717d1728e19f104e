/*
 * No-argument callback that returns BusinessViewModel state to BusinessProfileEvent.Idle.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent

internal class ResetLoadingLambdaF(private val viewModel: BusinessViewModel) : () -> Unit {
    override fun invoke() { viewModel.state.setValue(BusinessProfileEvent.Idle) }
}
