/*
 * Turns a failed request into an AppInfoLoadError state carrying the wrapped status message and
 * code, which the fragment then shows in a message dialog.
 */
package com.daltabex.payway.feature.contactus

import com.daltabex.payway.core.util.exception.WrappedException

/**
 * Callback action when error occurred
 */
class ErrorAction(private val viewModel: HelpFeedbackViewModel) : (WrappedException) -> Unit {
    override fun invoke(t: WrappedException) {
        viewModel.state.setValue(
            ContactUsState.AppInfoLoadError(
                t.status.message,
                t.status.code,
            )
        )
    }
}
