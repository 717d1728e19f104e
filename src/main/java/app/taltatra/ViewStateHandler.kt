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
                binding.progressBinding.rootProgressView.show()
            }

            is AbaState.AbaDismissed -> {
                binding.progressBinding.rootProgressView.hide()
            }

            is AbaState.AbaErrorState -> {
                fragment.showError(
                    abaState.message,
                    abaState.errorCode,
                )
            }

            is AbaState.ServerValidationState -> {
                val formErrors = abaState.formFields

                // Only fields named by the server get an error; errors on other fields are left as
                // they were.
                for (entry in formErrors) {
                    fragment.textInputLayouts[entry.key].error = entry.value
                }

            }

            is AbaState.ValidateEmptyFormFieldsState -> {
                binding.submitButton.isEnabled = abaState.isEnabled
            }

            is AbaState.SuccessState -> {
                // Only ActivationWithAccountResponse is handled; any other success response does
                // nothing.
                when (abaState.response) {
                    is ActivationWithAccountResponse -> {
                        val response = (abaState.response as ActivationWithAccountResponse)

                        val tracker = AppsFlyerTracker.instance
                        val context = fragment.requireContext()
                        // The event is skipped when appsFlyerLib is null.
                        tracker.appsFlyerLib?.logEvent(context, "success_confirm_acc_phone_number", null)

                        if (response.isRegistrable) {

                            val nextScheme = response.otpSendToPhone
                            // Passed on in seconds, as the next screen's expiry interval.
                            val nextExpiredInInSecond = response.expiredIn.toLong()
                            val binding = fragment.binding
                            val account = getTrimmedEditText(binding.editTextAbaAccount)
                            val phoneNumber = getTrimmedEditText(binding.editTextPhone)
                            // Phone is trimmed then prefixed with "855"; e.g. "12345678" becomes
                            // "85512345678".
                            val credentialData = ValbeTroData(
                                account,
                                "855" + phoneNumber
                            )

                            // Referral codes are null when the arguments lack them.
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
                            // Accounts that are not registrable go to the business profile instead
                            // of the OTP flow.
                            fragment.startActivity(
                                AppNavigationIntent(
                                    fragment.requireContext(),
                                    AppNavigationDestination.DESTINATION_BUSINESS_PROFILE
                                )
                            )
                        }

                    }
                }

            }

        }
    }
}
