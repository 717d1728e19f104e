/*
 * Turns each OtpState into work on the OTP fragment. Loading and dismissed states show and hide
 * progress, and errors show a message. A verified response opens the next business-name setup
 * screen and then closes the OTP screen. Exceeding the resend limit shows an error whose dismissal
 * presses back. A resend restarts the countdown from the response's expiry and stores the new
 * token under TOKEN, where the fragment's next request reads it.
 */
package app.businessprofile

import android.os.Bundle
import app.business.registration.BusinessProfileAction
import app.dialog.callbacks.OtpState
import app.intent.BusinessNameOptionSetupIntent
import app.intent.OfficialBusinessNameSetupIntent
import app.taltatra.BaseOtpFragment
import app.merchant.model.AccountType

class AddBusinessProfileStateHandler(
    private val fragment: AddBusinessProfileOtpFragment
) : (OtpState) -> Unit {
    override fun invoke(state: OtpState) {
        when (state) {
            is OtpState.OtpDismissedState -> {
                fragment.hideLoading()
            }
            is OtpState.OtpLoadingState -> {
                fragment.showLoading()
            }
            is OtpState.OtpVerified -> {
                with(state.response) {
                    // INDIVIDUAL accounts go to the name-option screen, and every other account
                    // type goes to the official-name screen; both pass the same
                    // CREATE_NEW_BUSINESS value, a missing token as an empty string, and the
                    // business categories.
                    if (accountType == AccountType.INDIVIDUAL) {
                        // If account or merchant is null, no screen is started, but the OTP screen
                        // still closes below.
                        account?.merchant?.let {
                            fragment.startActivity(
                                BusinessNameOptionSetupIntent(
                                    fragment.requireContext(),
                                    it.toProfileData(),
                                    BusinessProfileAction.ADD_BUSINESS_PROFILE,
                                    BusinessNameOptionSetupIntent.BusinessNameScreen.CREATE_NEW_BUSINESS,
                                    token.orEmpty(),
                                    businessCategories
                                )
                            )
                        }
                    } else {
                        account?.merchant?.let {
                            fragment.startActivity(
                                OfficialBusinessNameSetupIntent(
                                    fragment.requireContext(),
                                    it.toProfileData(),
                                    BusinessProfileAction.ADD_BUSINESS_PROFILE,
                                    BusinessNameOptionSetupIntent.BusinessNameScreen.CREATE_NEW_BUSINESS,
                                    token.orEmpty(),
                                    businessCategories
                                )
                            )
                        }
                    }
                    // Runs for every verified response, whether or not a setup screen was
                    // launched.
                    fragment.closeScreen()
                }
            }
            is OtpState.Error -> {
                with(state.e) {
                    fragment.showMessage(
                        status.message,
                        status.errorCodeDisplay()
                    )
                }
            }
            is OtpState.MaxResendOtpExceeded -> {
                // BackPressAction runs when the message closes, leaving the OTP screen.
                fragment.showError(
                    state.message,
                    state.errorCode,
                    BackPressAction(fragment)
                )
            }
            is OtpState.OtpResent -> {
                with(state.response) {
                    // Restarts the countdown with the duration parsed from the response's
                    // expiredIn.
                    fragment.setTimeout(BaseOtpFragment.parseDuration(expiredIn))
                    // A fragment created without arguments gets a new Bundle so that later reads
                    // of TOKEN succeed; a missing token is stored as an empty string.
                    if (fragment.arguments == null) {
                        val args = Bundle()
                        args.putString("TOKEN", token ?: "")
                        fragment.arguments = args
                    } else if (fragment.arguments != null) {
                        // Overwrites the token in the existing bundle so the next request or
                        // verification uses the one just issued.
                        fragment.requireArguments().putString("TOKEN", token ?: "")
                    }
                }
            }
        }
    }
}
