/*
 * Runs the account-activation OTP screen on top of BaseOtpFragment with a LoginViewModel.
 * requestOtp asks for a fresh code and posts ResendOtpSuccess with its expiry into the view
 * model's state, while showErrorText submits the typed code and passes the reply to
 * PostOtpResultLambda. Both calls go through ApiResultHandler.execute with the same loading, idle
 * and error lambdas and the view model's disposables. onViewCreated must run before onDestroy,
 * because onDestroy removes the OtpStateHandler that onViewCreated stores in a lateinit field.
 */
package app.taltatra

import android.os.Bundle
import android.view.View
import app.analytics.config.AnalyticsLogger
import app.merchant.model.OtpCodeResponse
import app.merchant.model.TokenResponse
import app.network.ApiResultHandler
import app.otp.state.VerificationState
import app.payway.ui.HandleLoginErrorLambda
import app.payway.ui.LoginLoadingLambda
import app.payway.ui.LoginViewModel
import app.payway.ui.PostOtpResultLambda
import app.payway.ui.ShowLoginIdleLambda
import io.reactivex.Single

class AccountActivationOtpFragment : BaseOtpFragment<LoginViewModel>(LoginViewModel::class) {
    companion object

    public override fun requestOtp() {
        with(viewModel) {
            @Suppress("UNCHECKED_CAST")
            val request = repository.fetchAll() as Single<TokenResponse>
            ApiResultHandler.execute(
                request,
                LoginLoadingLambda(this),
                ShowLoginIdleLambda(this),
                { response -> mutableState.setValue(VerificationState.ResendOtpSuccess(response.expiredIn)) },
                HandleLoginErrorLambda(this),
                disposables
            )
        }
    }

    override fun showErrorText(otpCode: CharSequence) {
        // firebaseAnalytics is nullable, and when it is null no event is logged, but the code is
        // still submitted.
        AnalyticsLogger.instance.firebaseAnalytics?.logEvent("credential_activation_otp", null)

        with(viewModel) {
            @Suppress("UNCHECKED_CAST")
            val request = repository.fetchItem(otpCode.toString()) as Single<OtpCodeResponse>
            ApiResultHandler.execute(
                request,
                LoginLoadingLambda(this),
                ShowLoginIdleLambda(this),
                PostOtpResultLambda(this),
                HandleLoginErrorLambda(this),
                disposables
            )
        }
    }

    /**
     * Kept because observeForever is not tied to any lifecycle, so this exact instance is needed
     * to detach it later.
     */
    lateinit var activationAccountOtpObserver: OtpStateHandler

    override fun onDestroy() {
        super.onDestroy()

        with(viewModel) {
            // Without this removal the view model would keep calling the handler, and through it
            // this fragment, after the fragment is destroyed.
            state.removeObserver(activationAccountOtpObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resetTimer()

        with(viewModel) {
            val handler = OtpStateHandler(this@AccountActivationOtpFragment)
            state.observeForever(handler)
            activationAccountOtpObserver = handler
        }
    }
}
