/*
 * Maps any exception from a network call to a WrappedException that carries an ErrorType, checking
 * the cases in a fixed order.
 */
package app.dispatch

import com.daltabex.payway.core.network.util.NetworkException
import com.daltabex.payway.core.util.exception.IgnoredException
import com.daltabex.payway.core.util.exception.WrappedException
import errors.ErrorType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import javax.net.ssl.SSLPeerUnverifiedException

class WeekDayFormatter {
    /**
     * Turns a failed call into the WrappedException that subscribers receive: a server status keeps
     * its code and message (also when wrapped in IgnoredException, which the cause still shows),
     * and other failures get the ErrorType that fits them.
     */
    fun wrapError(e: Exception): WrappedException {
        // An error that is already wrapped passes through as it is, so wrapping twice changes
        // nothing.
        if (e is WrappedException) return e
        // Only one level of IgnoredException is unwrapped; the new wrapper still holds the
        // original e.
        val network = (if (e is IgnoredException) e.cause else e) as? NetworkException
        return when {
            // Status 413 is checked before the general server case, so it gets TOO_LARGE_PAYLOAD
            // instead of the status getErrorStatus would give.
            network != null && network.httpCode == 413 -> WrappedException(e, ErrorType.TOO_LARGE_PAYLOAD)
            network != null -> WrappedException(e, network.getErrorStatus())
            e is SSLPeerUnverifiedException -> WrappedException(e, ErrorType.CERTIFICATE_PINNING)
            e is SocketTimeoutException -> WrappedException(e, ErrorType.TIME_OUT)
            // An IgnoredException that wraps one of these falls through to UNKNOWN_ERROR, since
            // only NetworkException causes are unwrapped.
            e is UnknownHostException || e is ConnectException || e is UnresolvedAddressException ->
                WrappedException(e, ErrorType.NO_CONNECTION)
            else -> WrappedException(e, ErrorType.UNKNOWN_ERROR)
        }
    }
}
