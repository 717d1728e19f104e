/*
 * Applies each BusinessProfileEvent from the settlement screen to its fragment. Idle and Loading
 * hide or show the progress view. Errors and already-registered accounts show a message with their
 * code. Server validation puts each message on the input layout named by its key. A sent OTP
 * starts a WidgetAppIntent with the masked phone, expiry and token.
 */
package app.businessprofile

import app.appwidget.netsales.WidgetAppIntent
import app.otp.state.BusinessProfileEvent

class SettlementStateHandler(private val fragment: SettlementAccountFragment) : (BusinessProfileEvent) -> Unit {

    override fun invoke(state: BusinessProfileEvent) {

        when (state) {
            is BusinessProfileEvent.Idle -> {
                fragment.binding.loadingView.rootProgressView.hide()
            }
            is BusinessProfileEvent.Loading -> {
                fragment.binding.loadingView.rootProgressView.show()
            }
            is BusinessProfileEvent.Error -> {
                fragment.showMessage(state.e.status.message, state.e.status.errorCodeDisplay())
            }
            is BusinessProfileEvent.ServerValidation -> {
                // Each pair is a field key and its error text. Fields missing from formFields keep
                // whatever error they were already showing.
                state.formFields.forEach { (k, v) ->
                    fragment.textInputLayouts[k].error = v
                }
            }
            is BusinessProfileEvent.AccountAlreadyRegistered -> {
                fragment.showMessage(state.message, state.errorCode)
            }
            is BusinessProfileEvent.AddNewBusinessProfileOtpSent -> {
                val response = state.response
                val intent = WidgetAppIntent(fragment.requireContext(),
                    response.maskedPhoneNumber,
                    response.expiredIn.toLong(),
                    response.token)
                fragment.startActivity(intent)
            }
            // The other business profile events belong to the other profile screens.
            else -> Unit
        }
    }
}
