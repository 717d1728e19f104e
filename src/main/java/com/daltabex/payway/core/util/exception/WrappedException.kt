/*
 * Pairs a throwable with an ErrorStatus and uses the status message as the exception message. On
 * construction the throwable goes through unwrap, which strips one RuntimeException layer only
 * when that layer has a cause and its top stack frame is in ExceptionHelper.java. The result
 * becomes the cause that isNetworkError inspects. A second constructor builds the status from an
 * ErrorType's value.
 */
package com.daltabex.payway.core.util.exception

import errors.ErrorType
import java.net.ConnectException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException

class WrappedException(e: Throwable, val status: ErrorStatus) : Exception() {
    override val cause: Throwable = unwrap(e)
    override val message: String
        get() = status.message

    /** The same status, under the name the screens read the error code from. */
    val error: ErrorStatus
        get() = status

    constructor(e: Throwable, exceptionID: ErrorType) : this(
        e,
        ErrorStatus(message = exceptionID.value)
    )

    /**
     * True only when the unwrapped cause is itself one of these three types; a match deeper in the
     * cause chain gives false.
     */
    val isNetworkError: Boolean
        get() = when (cause) {
            is UnknownHostException -> true
            is ConnectException -> true
            is UnresolvedAddressException -> true
            else -> false
        }

    override fun toString(): String {
        return "WrappedException => $cause"
    }

    companion object {
        /**
         * Unwrap the given [Throwable]. Only [RuntimeException]s thrown from
         * ExceptionHelper.java will be unwrapped.
         */
        @JvmStatic
        fun unwrap(e: Throwable): Throwable {
            return when {
                e is RuntimeException && e.cause != null -> {
                    val isWrapped = e.stackTrace.isNotEmpty()
                            && "ExceptionHelper.java" == e.stackTrace[0].fileName

                    if (isWrapped) e.cause!! else e
                }

                else -> e
            }
        }
    }

    /** The server status (status). */
    val errorStatus: ErrorStatus
        get() = status
}
