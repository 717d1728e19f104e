/*
 * Exception whose message is always null; it takes no arguments.
 */
package com.daltabex.payway.core.util.exception

class UnableToVoidOrRefundFleetCardException : Exception() {
    override val message: String?
        get() = null
}
