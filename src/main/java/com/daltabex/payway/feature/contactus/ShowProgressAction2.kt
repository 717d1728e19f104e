/*
 * Posts ShowProgress, with the indicator chosen by the feedback sheet state.
 */
package com.daltabex.payway.feature.contactus

class ShowProgressAction2(private val viewModel: HelpFeedbackViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(ContactUsState.ShowProgress)
    }
}
