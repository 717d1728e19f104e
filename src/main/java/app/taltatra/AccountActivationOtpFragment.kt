package app.taltatra

import android.os.Bundle
import android.view.View
import app.analytics.config.AnalyticsLogger
import app.api.execute
import app.payway.ui.LoginViewModel

class AccountActivationOtpFragment : BaseOtpFragment<LoginViewModel>(LoginViewModel::class) {
    companion object

    public override fun requestOtp() {
        with(viewModel) {
            val request = repository.requestOtp()
            request.execute(
                onLoadCallback = ::emitInitialAction,
                onIdleCallback = ::emitFormIdleAction,
                onSuccessCallback = ::emitCreatedAction,
                onErrorCallback = ::showFailureAction,
                disposables
            )
        }
    }

    /**
     * Logs the activation OTP event and sends the entered code for verification. The outcome
     * reaches the state observer through postOtpResultAsync.
     */
    override fun showErrorText(otpCode: CharSequence) {
        AnalyticsLogger.instance.firebaseAnalytics?.logEvent("credential_activation_otp", null)

        with(viewModel) {
            val request = repository.verifyOtp(otpCode.toString())
            request.execute(
                onLoadCallback = ::showLoginLoading,
                onIdleCallback = ::showLoginIdle,
                onSuccessCallback = ::postOtpResultAsync,
                onErrorCallback = ::handleLoginError,
                disposables
            )
        }
    }

    /**
     * Kept so onDestroy removes the same handler instance that onViewCreated registered.
     */
    lateinit var activationAccountOtpObserver: OtpStateHandler

    override fun onDestroy() {
        super.onDestroy()

        with(viewModel) {
            // Being lateinit, this throws if onDestroy runs without onViewCreated having assigned
            // the observer.
            state.removeObserver(activationAccountOtpObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The timer is reset before the state observer is attached.
        resetTimer()

        with(viewModel) {
            val handler = OtpStateHandler(this@AccountActivationOtpFragment)
            state.observeForever(handler)
            activationAccountOtpObserver = handler
        }
    }
}
