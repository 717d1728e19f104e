/*
 * Reacts to each text change in the feedback sheet's input. It first clears the input layout's
 * error, then, if the sheet has a callback, enables the feedback fragment's submit button only
 * while the text is not blank. The button is reached through the fragment's own sheet wrapper, and
 * the context getter is only passed on to the adapter base.
 */
package com.daltabex.payway.feature.contactus

import app.callback.BottomSheetCallback
import app.cashier.ui.bindErrorClearing
import app.ui.binding.FormScrollBinding
import textwatcher.TextWatcherAdapter

class UserFeedbackTextWatcher(
    private val sheet: UserFeedbackBottomSheetWrapper,
    contextGetter: ContextGetter,
) : TextWatcherAdapter(contextGetter) {

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // The cast throws ClassCastException if the sheet's binding is not a FormScrollBinding.
        val binding = (sheet.viewBinding as FormScrollBinding)
        binding.inputLayout.bindErrorClearing()
        // The callback carries the feedback fragment whose submit button follows the comment
        (sheet.callback as BottomSheetCallback?)?.onTextChanged(s.toString())
    }

    private fun BottomSheetCallback.onTextChanged(comment: String) {
        with(target as HelpFeedbackFragment) {
            // Whitespace-only text such as "  " counts as blank and leaves the button disabled.
            setSubmitButtonEnabled(comment.isNotBlank())
        }
    }

    private fun HelpFeedbackFragment.setSubmitButtonEnabled(enabled: Boolean) {
        with(userFeedbackSheetWrapper.viewBinding as FormScrollBinding) {
            button.isEnabled = enabled
        }
    }
}
