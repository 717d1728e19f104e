/*
 * Of these callbacks only onError carries data, the request's WrappedException; the other two take
 * no arguments.
 */
package app.common

import com.daltabex.payway.core.util.exception.WrappedException

/** A view's request outcome: an error, or its state cleared or dismissed. */
interface ViewStateCallbacks {
    fun onError(e: WrappedException)

    fun onCleared()

    fun onDismissed()
}
