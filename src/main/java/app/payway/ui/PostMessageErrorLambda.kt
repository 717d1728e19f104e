package app.payway.ui

import app.otp.state.AbaState
import com.daltabex.payway.core.util.exception.WrappedException

internal class PostMessageErrorLambda(private val viewModel: OtpViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        // Uses the exception's own message, not status.message, together with the status's
        // errorCodeDisplay().
        viewModel.mutableState.setValue(
            AbaState.Error(
                message = error.message,
                errorCode = error.status.errorCodeDisplay(),
            ),
        )
    }
}
