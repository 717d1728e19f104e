/*
 * Replays a sign-in from the state saved by the sign-in sheet. When a saved bundle exists, it
 * requests a token with the stored username and password. It then passes the response to
 * ApiResultHandler with the view model's four result handlers and its disposables.
 */
package app.onboarding

import app.network.ApiResultHandler
import app.text.maskCharacters

class RestoreSignInStateAction(
    private val fragment: LoginFragment
) : () -> Unit {

    override fun invoke() {
        val out = fragment.signInBottomSheet.savedState

        if (out != null) {
            // Bundle.getString with a default returns that default for a missing or null entry, so
            // the !! assertions below do not throw.
            val username = out.getString("ARG_USERNAME", "")
            val password = out.getString("ARG_PASSWORD", "")
            fragment.referralCode = password!!.maskCharacters(intArrayOf())
            val viewModel: SignInViewModel = fragment.viewModel
            val response = viewModel.repository.requestToken(username!!, password)
            val onClearData = SignInLoggedOutHandler(viewModel)
            val lastLoggedInUserHandler = SignInClearAction2(viewModel)
            val forUserInfoHandler = SignInProfileHandler(viewModel)
            val handler = SignInErrorResultHandler(viewModel)
            ApiResultHandler.handle(response, onClearData, lastLoggedInUserHandler, forUserInfoHandler, handler, viewModel.disposables)
        }
    }
}
