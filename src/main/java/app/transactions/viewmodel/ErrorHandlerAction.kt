/*
 * Turns a wrapped error into a view state: two specific status codes become Cancelled and Hidden,
 * network failures become Empty, and every other error becomes OnError carrying the error.
 */
package app.transactions.viewmodel

import com.daltabex.payway.core.util.exception.WrappedException
import app.result.Result

class ErrorHandlerAction(val viewModel: TransactionsViewModel) :
    (WrappedException) -> Unit {

    override fun invoke(error: WrappedException) {
        // Known server error codes map to their own states
        when (error.status.code) {
            "MAPP-TOTP-EXP-ERR" -> {
                viewModel.mutableState.value = Result.Cancelled
            }
            "PW55" -> {
                viewModel.mutableState.value = Result.Hidden
            }
            else -> {
                // Network failures show as Empty instead of OnError, so the error object is not
                // passed on.
                if (error.isNetworkError) {
                    viewModel.mutableState.value = Result.Empty
                } else {
                    viewModel.mutableState.value = Result.OnError(error)
                }
            }
        }
    }
}
