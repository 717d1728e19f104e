/*
 * Renders each ConfirmPasswordState onto ConfirmPasswordFragment. It toggles the progress view,
 * shows an error dialog whose confirm clears the field, and puts server field errors on the single
 * input layout. It also sets the submit button's enabled state, and on success shows a dialog
 * whose message and next screen depend on the fragment's arguments.
 */
package pinsetup

import android.os.Bundle
import activation.PinSetupType
import app.dialog.fragments.MessageDialogFragment
import app.intent.AppNavigationIntent
import com.daltabex.payway.R

internal class ConfirmPasswordStateHandler(
    private val fragment: ConfirmPasswordFragment
) : (ConfirmPasswordState) -> Unit {

    override fun invoke(state: ConfirmPasswordState) {
        when (state) {
            is ConfirmPasswordState.ProgressShown -> fragment.binding.headerBar.rootProgressView.show()
            is ConfirmPasswordState.ProgressHidden -> fragment.binding.headerBar.rootProgressView.hide()
            is ConfirmPasswordState.Error -> {
                // Both values go into the dialog's existing arguments bundle, or into a new bundle
                // when it has none.
                val (msg, code) = state
                val dialog = MessageDialogFragment()
                dialog.arguments?.apply { putString("content", msg); putString("ERROR_CODE", code) }
                    ?: run {
                        dialog.arguments = Bundle().apply { putString("content", msg); putString("ERROR_CODE", code) }
                    }

                dialog.onConfirmCallback = ClearPasswordAction(fragment)
                dialog.show(fragment.childFragmentManager, "message_dialog")
            }

            is ConfirmPasswordState.ServerValidation -> {
                // The resource-id key is not used: every entry writes to the same input layout, so
                // with several entries the last one's message stays. An empty message turns the
                // error off.
                state.formFields.forEach { (resId, msg) ->
                    fragment.binding.inputLayout.apply {
                        error = msg
                        isErrorEnabled = msg.isNotEmpty()
                    }
                }
            }

            is ConfirmPasswordState.Success -> {
                // A missing or non-PinSetupType argument gives null, which matches neither reset
                // branch.
                val setUpPinType =
                    fragment.requireArguments().getSerializable("PIN_SET_UP_TYPE") as? PinSetupType
                val ctx = fragment.requireContext()

                // Branches are checked in order, so a reset PIN type wins over the change-password
                // flag; only the confirm-PIN-screen reset uses the boolean intent constructor, and
                // the default path shows the generic success subtitle.
                when {
                    setUpPinType == PinSetupType.RESET_PIN_FROM_SETTING_SCREEN ->
                        fragment.showSuccessDialog(
                            intent = AppNavigationIntent(ctx, 5, 0),
                            successMessage = R.string.success_subtitle_reset_pin
                        )

                    setUpPinType == PinSetupType.RESET_PIN_FROM_CONFIRM_PIN_SCREEN ->
                        fragment.showSuccessDialog(
                            intent = AppNavigationIntent(ctx, true),
                            successMessage = R.string.success_subtitle_reset_pin
                        )

                    fragment.requireArguments().getBoolean("IS_CHANGE_PASSWORD") ->
                        fragment.showSuccessDialog(
                            intent = AppNavigationIntent(ctx, 5, 0),
                            successMessage = R.string.change_password_success
                        )

                    else ->
                        fragment.showSuccessDialog(
                            intent = AppNavigationIntent(ctx, 5, 0),
                            successMessage = R.string.success_subtitle
                        )
                }
            }
            is ConfirmPasswordState.IsReadySubmit -> {
                // Enabled only while the field has text, as posted by passwordWatcher.
                fragment.binding.submitButton.isEnabled = state.isNotEmpty
            }
        }
    }
}
