/*
 * Maps each VerificationState from the activation view model to a call on
 * AccountActivationOtpFragment. These calls toggle loading, show messages, restart the countdown
 * after a resend, or navigate once the code is verified.
 */
package app.taltatra

import app.analytics.config.AnalyticsLogger
import app.credential.ValbeTroData
import app.intent.MiniAppDetailIntent
import app.intent.ResetUsernameIntent
import app.otp.state.VerificationState

class OtpStateHandler(private val fragment: AccountActivationOtpFragment) : (VerificationState) -> Unit {
    override fun invoke(state: VerificationState) {
        // The when is a statement, so any state not matched here is ignored.
        when (state) {
            is VerificationState.VerifyOtpInProgress -> fragment.hideLoading()
            is VerificationState.ResendOtpInProgress -> fragment.showLoading()
            is VerificationState.Error -> fragment.showMessage(
                state.message,
                state.errorCode
            )
            is VerificationState.VerifyOtpSuccess -> {
                // An existing credential leads to the reset-username screen. Otherwise the flow
                // goes to the mini app detail screen with both referral codes, either of which may
                // be null.
                if (state.isExistedCredential) {
                    AnalyticsLogger.instance.firebaseAnalytics?.logEvent("forgot_pw_otp_completed", null)

                    // The cast throws if the argument is missing or of another type. The flag is
                    // set on the same object that is then passed into the intent.
                    val resetData = fragment.requireArguments()["ARG_RESET_CREDENTIAL_DATA"] as ValbeTroData
                    resetData.isFromRegistration = true

                    val context = fragment.requireContext()
                    val intent = ResetUsernameIntent(context, resetData)
                    fragment.startActivity(intent)
                } else {
                    val context = fragment.requireContext()
                    val linkCode = fragment.requireArguments()
                        .getString("LINK_REFERRAL_CODE")
                    val enteredCode = fragment.requireArguments()
                        .getString("ENTERED_REFERRAL_CODE")
                    val intent = MiniAppDetailIntent(context, linkCode, enteredCode)
                    fragment.startActivity(intent)
                }

                // Closes the OTP screen after starting the next one, so the user does not return
                // to it with back.
                fragment.closeScreen()
            }
            is VerificationState.MaxResendOtpExceeded -> fragment.showMessageAndNavigate(
                state.message,
                state.errorCode
            )
            is VerificationState.ResendOtpSuccess -> {
                // expiredInInterval from the resend reply is turned into milliseconds, which
                // restarts the fragment's countdown.
                val timeoutMillis = BaseOtpFragment.parseDuration(state.expiredInInterval)
                fragment.setTimeout(timeoutMillis)
            }
        }
    }
}
