/*
 * Runs the OTP step of adding a business profile. requestOtp asks loadAccount for a code with the
 * TOKEN argument, and showErrorText sends the typed code plus that token to searchAccounts. Each
 * call passes the results to action and handler objects built on the view model. onViewCreated
 * resets the timer and attaches an AddBusinessProfileStateHandler to stateView with
 * observeForever, and onDestroy detaches it, so the fragment controls how long the handler lives.
 * The handler rewrites TOKEN after a resend, so each later request uses the newest token.
 */
package app.businessprofile

import android.os.Bundle
import android.view.View
import app.dialog.callbacks.DismissOtpAction
import app.dialog.callbacks.OtpCancelAction
import app.dialog.callbacks.OtpFailureCallback
import app.dialog.callbacks.OtpFailureHandler
import app.dialog.callbacks.OtpLoadingAction
import app.dialog.callbacks.OtpResentHandler
import app.dialog.callbacks.OtpRetryAction
import app.dialog.callbacks.OtpVerifiedHandler
import app.dialog.callbacks.OtpViewModel
import app.taltatra.BaseOtpFragment
import app.network.ApiResultHandler

class AddBusinessProfileOtpFragment : BaseOtpFragment<OtpViewModel>(OtpViewModel::class) {
    /**
     * Assigned in onViewCreated and read in onDestroy, so the same instance that was added is the
     * one removed.
     */
    lateinit var addBusinessProfileStateObserver: AddBusinessProfileStateHandler

    override val screenName: String get() = "AddBusinessProfileOtpFragment"

    override fun requestOtp() {
        viewModel.apply {
            // A missing TOKEN argument is sent as an empty string; the loading, dismiss, resent
            // and failure objects each receive the view model, along with its disposables.
            ApiResultHandler.handle(
                repository.loadAccount(
                    requireArguments().getString("TOKEN")?.orEmpty() ?: ""
                ),
                OtpLoadingAction(this),
                DismissOtpAction(this),
                OtpResentHandler(this),
                OtpFailureHandler(this),
                disposables
            )
        }
    }

    /**
     * Submits the entered code with the current token; the retry, cancel, verified and failure
     * objects receive the outcome.
     */
    override fun showErrorText(otpCode: CharSequence) {
        viewModel.apply {
            ApiResultHandler.handle(
                repository.searchAccounts(
                    otpCode.toString(), requireArguments().getString("TOKEN")?.orEmpty() ?: ""
                ),
                OtpRetryAction(this),
                OtpCancelAction(this),
                OtpVerifiedHandler(this),
                OtpFailureCallback(this),
                disposables
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // observeForever is not tied to a lifecycle, so without this removal the handler would
        // keep the fragment referenced and keep reacting after it is gone.
        viewModel.stateView.removeObserver(addBusinessProfileStateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the countdown before the state handler starts receiving resend updates.
        resetTimer()
        viewModel.apply {
            addBusinessProfileStateObserver = AddBusinessProfileStateHandler(this@AddBusinessProfileOtpFragment)
            stateView.observeForever(addBusinessProfileStateObserver)
        }
    }

    /**
     * Shows the message and error code; closing it runs [action] (going back for the resend
     * limit).
     */
    fun showError(message: String, errorCode: String?, action: () -> Unit) {
        showMessageAndNavigate(message, errorCode, null, action)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
