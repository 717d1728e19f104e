/*
 * Applies business-name change results to the review screen. Idle shows the toolbar progress and
 * Dismissed hides it. Success clears the PIN dialog, replaces the fragment's current profile and
 * returns it to the caller as an OK Activity result. Errors go to the PIN dialog when one is open,
 * or to a standalone error dialog otherwise. Any other result type is ignored.
 */
package app.businessprofile

import android.app.Activity
import app.business.registration.BusinessNameOption
import app.cashier.dialog.PinDialogArgs
import app.intent.BusinessNameOptionSetupIntent
import app.payway.model.VerificationStatus
import com.daltabex.payway.R
import outlet.state.BusinessNameResult

class PinResultHandler(
    private val fragment: ReviewBusinessProfileSetupFragment
) : (BusinessNameResult) -> Unit {
    override fun invoke(businessNameResult: BusinessNameResult) {
        when (businessNameResult) {
            is BusinessNameResult.Idle -> {
                fragment.binding.toolbarPanel.progressView.show()
            }
            is BusinessNameResult.Dismissed -> {
                fragment.binding.toolbarPanel.progressView.hide()
            }
            is BusinessNameResult.ChangeBusinessNameSuccess -> {
                with(fragment) {
                    pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
                    val businessProfile = businessNameResult.businessProfile
                    val forUserInfo = businessNameResult.forUserInfo
                    // The new profile takes over the position of the one it replaces, so the
                    // caller can update that entry.
                    businessProfile.position = currentBusinessProfile.position
                    currentBusinessProfile = businessProfile
                    // Only the official-name option gets the under-review icon; every other option
                    // gets 0.
                    forUserInfo.successIcon = (
                        if (businessSetupType == BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME) {
                            R.drawable.ic_under_review
                        } else {
                            0
                        }
                    )
                    // Official names become UNDER_REVIEW and account-holder names become VERIFIED;
                    // any other option keeps the reviewStatus from the result.
                    if (businessSetupType == BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME) {
                        currentBusinessProfile.reviewStatus = VerificationStatus.UNDER_REVIEW.value
                    } else if (businessSetupType == BusinessNameOption.USE_ACCOUNT_HOLDER) {
                        currentBusinessProfile.reviewStatus = VerificationStatus.VERIFIED.value
                    }
                    // The result is set before finish so that the launching screen receives the
                    // updated profile and user info.
                    with(requireActivity()) {
                        setResult(
                            Activity.RESULT_OK,
                            BusinessNameOptionSetupIntent(currentBusinessProfile, forUserInfo)
                        )
                        finish()
                    }
                }
            }
            is BusinessNameResult.Error -> {
                val error = businessNameResult.error
                with(fragment) {
                    // With a PIN dialog open, the error is shown inside it; otherwise a separate
                    // dialog shows the message and code.
                    if (pinDialogController.currentPinDialog() != null) {
                        pinDialogController.handlePinState(PinDialogArgs.Error(error))
                    } else {
                        showErrorDialog(error.status.message, error.status.code)
                    }
                }
            }
            else -> Unit
        }
    }
}
