/*
 * Turns each ActivationState from the PIN-confirm fragment's eventsView into UI work. Close locks
 * the keypad and shows progress, and GoToLogin undoes that. Errors open a message dialog. The
 * success cases show a success dialog leading to business setup or home, and code expiry and too
 * many wrong shared-code attempts get their own handling. Any other state is ignored.
 */
package app.valbetro

import activation.ActivationState
import android.os.Bundle
import app.business.registration.BusinessProfileAction
import app.dialog.fragments.MessageDialogFragment
import app.intent.AppNavigationIntent
import app.intent.BusinessNameOptionSetupIntent
import app.intent.HomeIntent

/**
 * This is a Function1, so it can be passed straight to observe as the callback.
 */
internal class ViewEventHandler(private val fragment: PinConfirmFragment) : Function1<ActivationState, Unit> {
    override fun invoke(state: ActivationState) {
        when {
            state is ActivationState.Close -> {
                fragment.binding.pinKeyPad.setInputEnabled(false)
                fragment.binding.topAppBar.progressView.show()
            }
            state is ActivationState.GoToLogin -> {
                fragment.binding.pinKeyPad.setInputEnabled(true)
                fragment.binding.topAppBar.progressView.hide()
            }
            state is ActivationState.Error -> {
                // The keypad is locked while the error dialog is shown.
                fragment.binding.pinKeyPad.setInputEnabled(false)
                val message = state.message
                val errorCode = state.errorCode
                val dialog = MessageDialogFragment()
                // Both branches write the same content and ERROR_CODE keys into whichever Bundle
                // the dialog ends up with.
                if (dialog.arguments == null) {
                    dialog.arguments = Bundle().apply {
                        putString("content", message)
                        putString("ERROR_CODE", errorCode)
                    }
                } else {
                    dialog.arguments?.apply {
                        putString("content", message)
                        putString("ERROR_CODE", errorCode)
                    }
                }
                // The dialog is attached to the fragment's child fragment manager under the tag
                // message_dialog.
                dialog.show(fragment.childFragmentManager, "message_dialog")
            }
            state is ActivationState.ActivateAccountSuccess -> {
                val userProfile = state.userProfile
                // Nothing happens when the profile has no account.
                userProfile.account?.let { data ->
                    val intent = BusinessNameOptionSetupIntent(
                        fragment.requireContext(),
                        data.merchant.toSummary(),
                        BusinessProfileAction.INDIVIDUAL_MERCHANT,
                        BusinessNameOptionSetupIntent.BusinessNameScreen.CREATE_NEW_BUSINESS,
                        null,
                        businessCategories = userProfile.businessCategories
                    )
                    // A missing user or first name becomes an empty string.
                    fragment.showSuccessDialog(intent, userProfile.account?.user?.firstName.orEmpty(), null)
                }
            }
            state is ActivationState.ActivateAccountSuccessAndAutoLogin -> {
                val user = state.forUserInfo
                // This success path heads to HomeIntent with the returned user info instead of
                // business setup.
                val pinSetupSuccessDialog = fragment.requireContext()
                    .run { HomeIntent(this, user) }
                fragment.showSuccessDialog(pinSetupSuccessDialog, state.firstName, null)

                // Loading is cleared and setup is finished only after the success dialog is
                // requested.
                fragment.session.setLoading(false)
                fragment.finishSetup()
            }
            state is ActivationState.CodeExpired -> {
                fragment.showError()
            }
            state is ActivationState.ReachedMaxWrongAttemptedSharedCode -> {
                val context = fragment.requireContext()
                val message = state.message
                // A null errorCode becomes an empty string before it goes to AppNavigationIntent.
                val errorCode = state.errorCode.orEmpty()
                val appContactUsIntent = AppNavigationIntent(context, message, errorCode)
                fragment.startActivity(appContactUsIntent)
            }
            else -> {
            }
        }
    }

}
