/*
 * Renders each AbaState for PhoneActivationFragment. Retry and dismissed states show or hide the
 * progress view, errors go to showMessage, server validation sets per-field errors, and the
 * empty-field check toggles the continue button. A success carrying an
 * ActivationWithAccountResponse logs an analytics event and then starts either the WidgetAppIntent
 * flow, for registrable accounts, or profile completion. Any other state is ignored.
 */
package app.taltatra

import analytics.AppsFlyerTracker
import app.appwidget.netsales.WidgetAppIntent
import app.cashier.ui.getTrimmedEditText
import app.credential.ValbeTroData
import app.intent.AppNavigationIntent
import app.merchant.model.ActivationWithAccountResponse
import app.otp.state.AbaState

internal class ViewStateHandler(
    fragment: PhoneActivationFragment
) : Function1<AbaState, Unit> {
    private val fragment = fragment

    override fun invoke(abaState: AbaState) {
        val binding = fragment.binding
        when (abaState) {
            is AbaState.AbaRetry -> {
                binding.loadingView.rootProgressView.show()
            }

            is AbaState.AbaDismissed -> {
                binding.loadingView.rootProgressView.hide()
            }

            is AbaState.Error -> {
                fragment.showMessage(
                    abaState.message,
                    abaState.errorCode,
                )
            }

            is AbaState.ServerValidation -> {
                val formErrors = abaState.formFields

                for (entry in formErrors) {
                    // Each server key selects its input layout, and the value becomes that
                    // layout's error text; layouts not named in the result keep whatever error
                    // they already show.
                    fragment.textInputLayouts[entry.key].error = entry.value
                }

            }

            is AbaState.ValidateEmptyFormFields -> {
                binding.buttonContinue.isEnabled = abaState.isEnabled
            }

            is AbaState.Success -> {
                // Only ActivationWithAccountResponse is handled; a success with any other response
                // type changes nothing.
                when (abaState.response) {
                    is ActivationWithAccountResponse -> {
                        val response = (abaState.response as ActivationWithAccountResponse)

                        val tracker = AppsFlyerTracker.instance
                        val context = fragment.requireContext()
                        // The event is skipped when appsFlyerLib is null.
                        tracker.appsFlyerLib?.logEvent(context, "success_confirm_acc_phone_number", null)

                        if (response.isRegistrable) {

                            val nextScheme = response.otpSendToPhone
                            // The expiry arrives as text: "120" becomes 120, while null, "" or
                            // "2m" fall back to 0.
                            val nextExpiredInInSecond = response.expiredTime.orEmpty().toLongOrNull() ?: 0L
                            val binding = fragment.binding
                            val account = binding.abaAccountInput.getTrimmedEditText()
                            val phoneNumber = binding.phoneInput.getTrimmedEditText()
                            val credentialData = ValbeTroData(
                                name = account,
                                phone = "855" + phoneNumber
                            )

                            fragment.startActivity(
                                WidgetAppIntent(
                                    fragment.requireContext(),
                                    nextScheme,
                                    nextExpiredInInSecond,
                                    credentialData,
                                    fragment.requireArguments()
                                        .getString("LINK_REFERRAL_CODE"),
                                    fragment.requireArguments()
                                        .getString("ENTERED_REFERRAL_CODE")
                                )
                            )

                        } else {
                            // Accounts that are not registrable go to profile completion instead
                            // of the OTP flow.
                            fragment.startActivity(
                                AppNavigationIntent(
                                    fragment.requireContext(),
                                    AppNavigationIntent.NAVIGATE_TO_COMPLETE_PROFILE,
                                    0
                                )
                            )
                        }

                    }
                }

            }

            else -> Unit
        }
    }
}
