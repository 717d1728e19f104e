/*
 * Passed by requestActivationCode as the error callback; it forwards the exception's status to
 * handleError, which picks the state.
 */
package app.activation

import com.daltabex.payway.core.util.exception.WrappedException

class HandleErrorHandler(val owner: BaseActivationViewModel): ((WrappedException) -> Unit) {
    override operator fun invoke(p1: WrappedException) {
        owner.handleError(p1.status)
    }
}
