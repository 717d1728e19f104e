/*
 * Reacts to AbaState updates on the account screen. Progress states toggle the app bar spinner,
 * errors go to showErrorMessage, and AbaAccountLinked chooses the next screen from the fragment's
 * registerType. For an individual merchant, the response's existedCredential value decides between
 * resetting the username of an existing account and opening the mini app detail screen. For adding
 * a business profile, it opens business name setup for the returned merchant.
 */
package app.taltatra

import app.analytics.config.AnalyticsLogger
import app.business.registration.BusinessProfileAction
import app.credential.ValbeTroData
import app.intent.BusinessNameOptionSetupIntent
import app.intent.MiniAppDetailIntent
import app.intent.ResetUsernameIntent
import app.otp.state.AbaState.AbaDismissed
import app.otp.state.AbaState.AbaRetry
import app.otp.state.AbaState

class StateEventHandler(private val owner: TaltaTraAccountFragment) : (AbaState) -> Unit {

    override fun invoke(onChanged: AbaState) {
        when (onChanged) {
            is AbaRetry -> {
                owner.binding.appBar.rootProgressView.show()
            }
            is AbaDismissed -> {
                owner.binding.appBar.rootProgressView.hide()
            }
            is AbaState.AbaAccountLinked -> {
                val response = onChanged.response

                // Any registerType other than the two handled here does nothing.
                when (owner.registerType) {
                    BusinessProfileAction.INDIVIDUAL_MERCHANT -> {
                        // Compares against the string "1"; any other value, including null, takes
                        // the else branch.
                        if (response.existedCredential == "1") {
                            // When account is null, no analytics event is logged and no screen
                            // starts, but the user id below is still set.
                            response.account?.let { account ->
                                AnalyticsLogger.instance.firebaseAnalytics?.logEvent(
                                    "forgot_pw_otp_completed",
                                    null
                                )
                                // A null merchant account name or phone is passed as an empty
                                // string. isFromRegistration marks this reset as coming from
                                // sign-up.
                                val data = ValbeTroData(
                                    name = account.merchant.account.orEmpty(),
                                    phone = account.merchant.phone.orEmpty(),
                                    isFromRegistration = true
                                )
                                owner.startActivity(ResetUsernameIntent(owner.requireContext(), data))
                            }
                        } else {
                            owner.startActivity(
                                MiniAppDetailIntent(
                                    owner.requireContext(),
                                    owner.requireArguments().getString("LINK_REFERRAL_CODE"),
                                    owner.requireArguments().getString("ENTERED_REFERRAL_CODE")
                                )
                            )
                        }
                        // Runs after both branches for an individual merchant, even when no screen
                        // was opened. A null token is stored as an empty string.
                        owner.session.setUserId(
                            response.token.orEmpty()
                        )
                    }
                    BusinessProfileAction.ADD_BUSINESS_PROFILE -> {
                        // Opens nothing when the response has no account or merchant. The token
                        // and categories are passed on unchanged, even if they are null.
                        response.account?.merchant?.let { merchant ->
                            owner.startActivity(
                                BusinessNameOptionSetupIntent(
                                    context = owner.requireContext(),
                                    businessProfile = merchant.toSummary(),
                                    screen = BusinessNameOptionSetupIntent.BusinessNameScreen.CREATE_NEW_BUSINESS,
                                    registerType = BusinessProfileAction.ADD_BUSINESS_PROFILE,
                                    businessToken = response.token,
                                    businessCategories = response.businessCategories
                                )
                            )
                        }
                    }
                    else -> Unit
                }
            }
            is AbaState.Error -> {
                // Leaves the presentation of the error message and code to the fragment.
                owner.showErrorMessage(
                    message = onChanged.message,
                    errorCode = onChanged.errorCode
                )
            }
            else -> Unit
        }
    }

}
