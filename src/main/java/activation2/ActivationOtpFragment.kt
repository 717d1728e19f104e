/*
 * Drives the one-time code step of activation: requesting a code calls fetchDefaults and
 * submitting one calls fetchDetails, each routed through ApiResultHandler with four view-model
 * actions and the view model's disposables. Results come back as VerificationState values on
 * viewModel.state, which the observer built in onViewCreated turns into loading changes,
 * countdowns, messages or navigation. The observer is registered with observeForever, so it is not
 * tied to a lifecycle and is removed only in onDestroy.
 */
package activation2

import android.os.Bundle
import android.view.View
import app.network.ApiResultHandler
import app.intent.AppNavigationIntent
import app.intent.UsageAgreementIntent
import app.taltatra.BaseOtpFragment
import app.business.registration.BusinessProfileAction
import app.otp.state.VerificationState
import app.ui.verification.PostBackAction
import app.ui.verification.PostCancelAction
import app.ui.verification.PostCloseAction
import app.ui.verification.PostDataAction
import app.ui.verification.PostDismissAction
import app.ui.verification.PostErrorAction
import app.ui.verification.PostErrorHandler
import app.ui.verification.PostResultAction
import app.ui.verification.VerificationViewModel

class ActivationOtpFragment :
    BaseOtpFragment<VerificationViewModel>(VerificationViewModel::class) {
    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Assigned in onViewCreated; onDestroy reads it, so it must be set before the fragment is
     * destroyed or removeObserver throws UninitializedPropertyAccessException.
     */
    lateinit var activationAccountOtpObserver: (VerificationState) -> Unit

    override fun requestOtp() {
        ApiResultHandler.handle(
            viewModel.repository.fetchDefaults(),
            PostCancelAction(viewModel),
            PostBackAction(viewModel),
            PostResultAction(viewModel),
            PostErrorAction(viewModel),
            viewModel.disposables,
        )
    }

    override fun showErrorText(otpCode: CharSequence) {
        // The entered code is sent as a string, and this call is handled by a different set of
        // actions than the resend request.
        ApiResultHandler.handle(
            viewModel.repository.fetchDetails(otpCode.toString()),
            PostCloseAction(viewModel),
            PostDismissAction(viewModel),
            PostDataAction(viewModel),
            PostErrorHandler(viewModel),
            viewModel.disposables,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.state.removeObserver(activationAccountOtpObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown is reset each time the view is created, before the observer is registered.
        resetTimer()
        activationAccountOtpObserver = {
            when (it) {
                is VerificationState.VerifyOtpInProgress -> hideLoading()
                is VerificationState.VerifyOtpSuccess -> {
                    // Cashiers go to main navigation and other users go to the usage agreement for
                    // a corporate merchant; both branches close this screen after starting the
                    // activity.
                    if (it.isCashier) {
                        startActivity(AppNavigationIntent(requireContext(), 0, 0))
                        closeScreen()
                    } else {
                        startActivity(
                            UsageAgreementIntent(requireContext(), BusinessProfileAction.CORPORATE_MERCHANT)
                        )
                        closeScreen()
                    }
                }

                is VerificationState.ResendOtpInProgress -> showLoading()
                is VerificationState.ResendOtpSuccess ->
                    setTimeout(BaseOtpFragment.parseDuration(it.expiredInInterval))
                is VerificationState.Error -> showMessage(it.message, it.errorCode)
                is VerificationState.MaxResendOtpExceeded -> {
                    showMessageAndNavigate(it.message, it.errorCode)
                }
            }
        }
        viewModel.state.observeForever(activationAccountOtpObserver)
    }
}
