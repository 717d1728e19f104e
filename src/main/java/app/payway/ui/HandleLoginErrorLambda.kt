/*
 * Passes only the status of a WrappedException to LoginViewModel.postError, which maps that status
 * to a VerificationState.
 */
package app.payway.ui

import com.daltabex.payway.core.util.exception.WrappedException

internal class HandleLoginErrorLambda(private val viewModel: LoginViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) = viewModel.postError(error.status)
}
