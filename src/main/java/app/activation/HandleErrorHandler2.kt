/*
 * An error callback that forwards the wrapped exception's status to its owner's handleError, which
 * picks the state.
 */
package app.activation

import com.daltabex.payway.core.util.exception.WrappedException

class HandleErrorHandler2(val owner: SimpleActivationViewModel): ((WrappedException) -> Unit) {
    override operator fun invoke(p1: WrappedException) {
        owner.handleError(p1.status)
    }
}
