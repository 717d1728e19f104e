/*
 * Posts AbaRetry to the phone view model's state when invoked.
 */
package app.ui.verification

import app.otp.state.AbaState

class PhoneCancelAction(private val viewModel: PhoneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableState.setValue(AbaState.AbaRetry)
    }
}
