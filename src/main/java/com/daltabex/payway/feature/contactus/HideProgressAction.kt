/*
 * Posts HideProgress so the state handler hides both progress indicators.
 */
package com.daltabex.payway.feature.contactus

class HideProgressAction(private val viewModel: HelpFeedbackViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(ContactUsState.HideProgress)
    }
}
