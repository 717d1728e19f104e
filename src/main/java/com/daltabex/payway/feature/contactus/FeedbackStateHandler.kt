/*
 * Renders each ContactUsState posted by HelpFeedbackViewModel onto HelpFeedbackFragment, which
 * registers this handler as its LiveData observer in onViewCreated. The handler reaches directly
 * into the fragment's feedback sheet wrapper, loading overlay, help delegate and dialog helpers.
 * Those are lateinit fields, so it must only run after onViewCreated has assigned them. The when
 * covers every subclass of the sealed state.
 */
package com.daltabex.payway.feature.contactus

import android.os.Bundle
import app.cashier.ui.setLayoutText
import app.ui.binding.FormScrollBinding
import app.ui.success.SuccessDialogFragment
import com.daltabex.payway.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A handler class responsible for detecting and handling state changes from ``Fragment`` in order to update UI accordingly
 */
class FeedbackStateHandler(private val fragment: HelpFeedbackFragment) :
    (ContactUsState) -> Unit {

    /**
     * This ``invoke()`` is called when a state is changed
     */
    override fun invoke(state: ContactUsState) {
        when (state) {
            is ContactUsState.ShowProgress -> {
                // The progress indicator is chosen by the sheet state. When the feedback sheet is
                // hidden or collapsed, its own progress bar would not be visible, so the
                // full-screen loading overlay is used instead.
                var isBottomSheetHidden = false
                fragment.userFeedbackSheetWrapper.run {
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN || bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        isBottomSheetHidden = true
                        // return@run leaves only the run block, which skips the sheet progress
                        // bar. The overlay check below still runs.
                        return@run
                    }
                    binding.progressBar.show()
                }
                if (isBottomSheetHidden) {
                    fragment.binding.loadingOverlay.progressView.bringToFront()
                    fragment.binding.loadingOverlay.progressView.show()
                }
            }
            is ContactUsState.HideProgress -> {
                // Both indicators are hidden, whichever one ShowProgress chose, so no bookkeeping
                // of the chosen indicator is needed.
                fragment.userFeedbackSheetWrapper.binding.progressBar.hide()
                fragment.binding.loadingOverlay.progressView.hide()
            }
            is ContactUsState.Error -> {
                fragment.showMessageDialog(state.message, state.errorCode)
            }
            is ContactUsState.AppInfoLoadError -> {
                fragment.showMessageDialog(state.message, state.errorCode)
            }
            is ContactUsState.ServerValidation -> {
                // Only the message stored under key 0 of formFields is shown, on the sheet's
                // single input layout. The cast throws ClassCastException if the sheet's view
                // binding is not a FormScrollBinding.
                with(fragment.userFeedbackSheetWrapper) {
                    ((viewBinding as FormScrollBinding).inputLayout).setError(state.formFields[0])
                }
            }
            is ContactUsState.Success -> {
                // After a successful submission, the typed text is cleared before the sheet is
                // collapsed, so reopening it starts with an empty field.
                with(fragment.userFeedbackSheetWrapper) {
                    ((viewBinding as FormScrollBinding).inputLayout).setLayoutText("")
                    collapseSheet()
                }

                // Display success message upon leaving message
                val context = fragment.requireContext()
                val config = SuccessDialogFragment.Config().apply {
                    title = fragment.getString(R.string.text_submitted).orEmpty()
                    subtitle = fragment.getString(R.string.text_feedback_subtitle).orEmpty()
                    buttonLabel = context.getString(R.string.button_done)
                }
                val dialog = SuccessDialogFragment()
                // The config travels in the fragment arguments under the "CONFIG" key. A new
                // Bundle is created when the dialog has none; otherwise the existing arguments are
                // extended.
                if (dialog.arguments == null) {
                    dialog.arguments = Bundle().apply {
                        putParcelable("CONFIG", config)
                    }
                } else {
                    dialog.arguments?.putParcelable("CONFIG", config)
                }
                dialog.show(fragment.childFragmentManager, "SuccessDialogFragment")
            }

            is ContactUsState.AppInfoLoaded -> {
                // Hands the possibly null response to the help delegate, which the fragment's link
                // click handlers call into.
                fragment.helpFeedbackDelegate.controller = state.appInfoResponse
            }

        }
    }
}
