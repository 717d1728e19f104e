/*
 * Maps a failed request to a screen state. Code 04 spreads per-field server messages, 41 flags the
 * username field, and any other code opens an error dialog.
 */
package app.resetusername

import com.daltabex.payway.core.util.exception.WrappedException

class ErrorHandler(private val viewModel: ResetUsernameViewModel) : Function1<WrappedException, Unit> {

    override fun invoke(wrappedException: WrappedException) {
        // Never reassigned, so every cast below holds; the map's insertion order later decides
        // which field gets focus.
        var state: ResetUsernameState = ResetUsernameState.ServerValidationState(linkedMapOf())

        // LiveData's setValue delivers at once to active observers and must run on the main
        // thread.
        viewModel.state.setValue(wrappedException.status.run {
            when (code) {
                "04" -> {
                    description?.let {
                        for ((key, value) in it) {
                            // Only the first message per key is kept, so entries confirm_username
                            // then username yield {1: ..., 0: ...} and focus lands on index 0.
                            if (key == "username") {
                                (state as ResetUsernameState.ServerValidationState).formFields[0] = (value as Array<String>)[0]
                            }
                            if (key == "confirm_username") {
                                (state as ResetUsernameState.ServerValidationState).formFields[1] = (value as Array<String>)[0]
                            }
                        }
                    }
                    state
                }
                "41" -> {
                    (state as ResetUsernameState.ServerValidationState).formFields[0] = wrappedException.status.message
                    state
                }
                else -> ResetUsernameState.ErrorState(wrappedException.status.message, wrappedException.status.errorCodeDisplay())
            }
        })
    }
}
