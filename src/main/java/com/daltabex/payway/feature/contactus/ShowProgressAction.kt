/*
 * Posts ShowProgress; the handler then picks the sheet bar or the overlay.
 */
package com.daltabex.payway.feature.contactus

class ShowProgressAction(private val viewModel: HelpFeedbackViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(ContactUsState.ShowProgress)
    }
}
