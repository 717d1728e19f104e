/*
 * Runs the OTP step. Submitting a code calls loadWallet with that code and the PASSWORD_HINT
 * argument, while requestOtp calls refreshWallet. Each call routes its outcomes to view-model
 * callbacks. A LoginResultHandler observes stateView forever from onViewCreated and is removed in
 * onDestroy, because observeForever has no lifecycle to end it.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import app.taltatra.BaseOtpFragment
import app.network.handleApiResult

class OtpFragment : BaseOtpFragment<OtpViewModel>(OtpViewModel::class) {

    lateinit var loginStateObserver: LoginResultHandler

    override fun showErrorText(otpCode: CharSequence) {
        val viewModel = viewModel
        val otp = otpCode.toString()
        // A missing PASSWORD_HINT argument is sent as an empty string.
        val passwordHint = requireArguments().getString("PASSWORD_HINT")
        handleApiResult(
            viewModel.repository.loadWallet(otp, passwordHint.orEmpty()),
            OnExpired(viewModel),
            OtpResetAction(viewModel),
            OtpProfileResultHandler(viewModel),
            OtpErrorHandler(viewModel),
            viewModel.disposables
        )
    }

    override fun requestOtp() {
        val viewModel = viewModel
        handleApiResult(
            viewModel.repository.refreshWallet(),
            OnTimeout(viewModel),
            OnUnavailable(viewModel),
            OnResendOtp(viewModel),
            OnError(viewModel),
            viewModel.disposables
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stateView.removeObserver(loginStateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading flag is cleared and the timer restarted every time the view is created.
        session.setLoading(false)
        resetTimer()

        loginStateObserver = LoginResultHandler(this)
        viewModel.stateView.observeForever(loginStateObserver)

    }
}
