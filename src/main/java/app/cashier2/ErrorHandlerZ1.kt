/*
 * On failure, clears the lock screen's pending lockRequest before passing the exception to its
 * handleError.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException

internal class ErrorHandlerZ1(private val viewModel: LockScreenViewModel) :
    Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.lockRequest = null
        viewModel.handleError(e)
    }
}
