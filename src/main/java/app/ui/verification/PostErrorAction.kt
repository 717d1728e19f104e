/*
 * Passes a failure's error status to VerificationViewModel.handleError, which picks the state to
 * post.
 */
package app.ui.verification

import com.daltabex.payway.core.util.exception.WrappedException

class PostErrorAction(private val viewModel: VerificationViewModel) : (WrappedException) -> Unit {
    override fun invoke(it: WrappedException) {
        viewModel.handleError(it.status)
    }
}
