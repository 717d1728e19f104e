/*
 * Ignores the response body and posts Success, which clears and collapses the feedback sheet and
 * shows a confirmation dialog.
 */
package com.daltabex.payway.feature.contactus

import app.merchant.model.SuccessResponse

class SuccessAction(private val viewModel: HelpFeedbackViewModel) :
    (SuccessResponse) -> Unit {
    override fun invoke(response: SuccessResponse) {
        viewModel.state.setValue(ContactUsState.Success)
    }
}
