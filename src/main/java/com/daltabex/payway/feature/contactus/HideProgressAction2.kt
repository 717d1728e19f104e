/*
 * Posts HideProgress, hiding both the sheet progress bar and the overlay.
 */
package com.daltabex.payway.feature.contactus

class HideProgressAction2(private val viewModel: HelpFeedbackViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(ContactUsState.HideProgress)
    }
}
