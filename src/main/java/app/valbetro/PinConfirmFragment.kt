/*
 * A PIN-confirmation step built on SetupPinFragment. It reads ValbeTroData from the inherited
 * credential and copies each keystroke into the view model's pendingCode. Once a PIN is confirmed,
 * it sends the name, password, confirmPassword and PIN through the repository's createCheckout.
 * ApiResultHandler then routes the resulting Single through retry, final and error-code actions,
 * while ViewEventHandler renders the view model's eventsView stream.
 */
package app.valbetro

import android.os.Bundle
import android.view.View
import activation.CloseRetryAction
import activation.ErrorCodeHandler
import activation.GoToLoginRetryAction
import activation.ProfileLoadedFinalAction
import activation.SetupPinFragment
import app.credential.ValbeTroData
import app.network.ApiResultHandler
import app.merchant.model.ProfileResponse
import io.reactivex.Single
import com.daltabex.payway.R

class PinConfirmFragment : SetupPinFragment() {

    var args: ValbeTroData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is a safe cast: args stays null when the credential is not ValbeTroData, and
        // navigateToConfirm then does nothing.
        args = credential as? ValbeTroData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.eventsView.observe(viewLifecycleOwner, ViewEventHandler(this))
    }

    override fun onPinChanged(s: CharSequence) {
        // This is set before delegating to super, so any base handling triggered by this change
        // already sees the new pendingCode.
        viewModel.pendingCode = s.toString()
        super.onPinChanged(s)
    }

    override fun updateTitle() {
        // A null args counts as not from registration and gets the reset title.
        if (args?.isFromRegistration == true) {
            setToolbarTitle(R.string.registration_text_title)
        } else {
            setToolbarTitle(R.string.title_reset_username_and_password)
        }
        binding.textTitle.setText(R.string.title_confirm_existing_pin)
        binding.textSwitcher.setCurrentText(getString(R.string.subtitle_confirm_existing_pin))
    }

    override fun navigateToConfirm(pin: String) {
        args?.let { data ->
            with(viewModel) {
                // The cast to Single<ProfileResponse> is unchecked, so the warning is suppressed
                // for this call.
                @Suppress("UNCHECKED_CAST")
                ApiResultHandler.handle(
                    valbeTroRepository.createCheckout(
                        data.name,
                        data.password,
                        data.confirmPassword,
                        pin
                    ) as Single<ProfileResponse>,
                    CloseRetryAction(this),
                    GoToLoginRetryAction(this),
                    ProfileLoadedFinalAction(this),
                    ErrorCodeHandler(this),
                    disposables
                )
            }
        }
    }
}
