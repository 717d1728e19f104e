/*
 * Turns each FormValidationResult into UI changes on CorporateMerchantInfoFragment. It toggles
 * progress, sets field errors, submits valid input, and shows the error and success dialogs. It
 * reads fragment.binding, so it must run only after onViewCreated has assigned it.
 */
package app.taltatra

import app.cashier.ui.getPlainText
import app.cashier.ui.getTrimmedEditText
import app.otp.state.FormValidationResult
import app.text.stripZeroWidthSpaces
import com.daltabex.payway.R

class PaymentStateObserver(private val fragment: CorporateMerchantInfoFragment) :
    (FormValidationResult) -> Unit {
    override fun invoke(formState: FormValidationResult) {
        when (formState) {
            is FormValidationResult.Pending -> fragment.binding.headerBinding.rootProgressView.show()
            is FormValidationResult.Empty -> fragment.binding.headerBinding.rootProgressView.hide()
            is FormValidationResult.LocalValidation -> if (formState.isValid) {
                val fullName = fragment.binding.nameInput.getTrimmedEditText()
                // The same "855" prefix as the fragment's watcher, so the submitted phone matches
                // the checked one.
                val phone = "855" + fragment.binding.phoneInput.getPlainText()
                // A blank email becomes null. Otherwise the raw text is passed through
                // stripZeroWidthSpaces and is not trimmed.
                val email: String? = if (fragment.binding.emailInput.text.isNullOrBlank()) {
                    null
                } else {
                    fragment.binding.emailInput.text.toString().stripZeroWidthSpaces()
                }
                fragment.viewModel.createMerchantInfo(fullName, phone, email)
            } else {
                formState.formFields.entries.forEach { (key, value) ->
                    fragment.getInputLayouts()[key].error = fragment.getString(value)
                }
            }
            is FormValidationResult.ServerValidation -> formState.formFields.entries.forEach { (key, value) ->
                fragment.getInputLayouts()[key].error = value
            }
            is FormValidationResult.Reset -> {
                val message = fragment.getString(R.string.corporate_merchant_success_message)
                fragment.createMessageDialog(
                    message,
                    null
                ).apply {
                    // Not cancelable, so it can only be closed through confirm, whose callback
                    // onAttachFragment sets for this tag.
                    setCancelable(false)
                }.show(
                    fragment.childFragmentManager,
                    "SHOW_SUCCESS_DIALOG"
                )
            }
            is FormValidationResult.NotEmptyFormField -> {
                val notEmpty = formState.isNotEmpty
                fragment.binding.submitButton.isEnabled = notEmpty
                // busy mirrors the submit button's enabled state; SubmitClickAction reads it to
                // decide whether the email action submits.
                fragment.viewModel.busy = notEmpty
            }
            is FormValidationResult.Error -> {
                val message = formState.message
                val errorCode = formState.errorCode
                val errorDialog = fragment.createMessageDialog(message, errorCode)
                errorDialog.show(fragment.childFragmentManager, "message_dialog")
            }
        }
    }
}
