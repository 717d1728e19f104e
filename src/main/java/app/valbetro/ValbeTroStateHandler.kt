/*
 * Maps FlowState values from the one-time-code step onto OtpFragment. It turns loading on and off,
 * moves to the username reset once the code is verified, shows error messages and sets the code
 * timer. Other states are ignored.
 */
package app.valbetro

import app.analytics.config.AnalyticsLogger
import app.flow.FlowState
import app.flow.FlowState.Error
import app.flow.FlowState.Idle
import app.flow.FlowState.Initial
import app.flow.FlowState.MaxResendOtpExceeded
import app.flow.FlowState.Pending
import app.flow.FlowState.Result
import app.intent.ResetUsernameIntent
import app.ui.helpers.DateUtils

class ValbeTroStateHandler(
    private val fragment : OtpFragment,
) : (FlowState) -> Unit {

    override operator fun invoke(state : FlowState) {
        when (state) {
            is Pending -> fragment.showLoading()
            is Idle -> fragment.hideLoading()
            is Initial -> {
                // When firebaseAnalytics is null the event is skipped, but the fragment still
                // moves on and closes.
                AnalyticsLogger.instance.firebaseAnalytics?.logEvent("forgot_pw_otp_completed", null)
                fragment.startActivity(
                    ResetUsernameIntent(fragment.requireContext(), fragment.valbeTroData))
                fragment.closeScreen()
            }
            is Error -> {
                fragment.showMessage(state.message, state.errorCode)
            }
            is MaxResendOtpExceeded -> fragment.showMessageAndNavigate(state.message, state.errorCode)
            is Result -> {
                // expiredIn goes through DateUtils.secondsToMillis before it sets the timeout.
                val timoutMillis = DateUtils.secondsToMillis(state.expiredIn)
                fragment.setTimeout(timoutMillis)
            }
            else -> {
            }
        }

    }
}
