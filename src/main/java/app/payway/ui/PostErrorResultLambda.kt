/*
 * Error callback that posts AbaState.Error to ProfileViewModel, taking the raw status code, not
 * errorCodeDisplay(), as errorCode and status.message as message.
 */
package app.payway.ui

import app.otp.state.AbaState
import com.daltabex.payway.core.util.exception.WrappedException

internal class PostErrorResultLambda(private val viewModel: ProfileViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        val status = error.status
        viewModel.mutableState.setValue(
            AbaState.Error(message = status.message, errorCode = status.code),
        )
    }
}
