/*
 * Maps each SignInState from the view model onto the sign-out host's UI. It toggles the progress
 * view, reports a finished sign-out through the host's listener, and shows an error dialog for
 * logout failures.
 */
package app.ui.signout

import android.os.Bundle
import app.dialog.fragments.MessageDialogFragment
import app.onboarding.SignInState

internal class UiStateHandler(private val host: SignOutHostFragment) : (SignInState) -> Unit {

    override fun invoke(state: SignInState) {
        // Any state not listed here is ignored.
        when (state) {
            is SignInState.LoadingState -> host.binding.progressView.show()

            is SignInState.LoggedOutState -> {
                host.binding.progressView.hide()
                // Both a logged-out state and a success state end in onSignOut; only the
                // logged-out one also hides the progress view.
                host.signOutListener?.onSignOut()
            }

            is SignInState.Success -> host.signOutListener?.onSignOut()

            is SignInState.LogoutError -> {
                val error = state.error
                val message = error.message
                val errorCode = error.status.errorCodeDisplay()
                val dialog = MessageDialogFragment()
                // A fresh dialog may have no arguments yet, so either a new Bundle is made or the
                // existing one is filled. Both paths write the same two keys.
                val args = dialog.arguments
                if (args == null) {
                    dialog.arguments = Bundle().apply {
                        putString("content", message)
                        putString("ERROR_CODE", errorCode)
                    }
                } else {
                    args.putString("content", message)
                    args.putString("ERROR_CODE", errorCode)
                }
                // Shown in the host's child manager, so the host's onAttachFragment can attach the
                // dismiss callback that removes the host.
                dialog.show(host.childFragmentManager)
            }

            else -> Unit
        }
    }

}
