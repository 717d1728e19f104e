/*
 * Exception with a constant message and no cause or arguments.
 */
package com.daltabex.payway.core.util.exception

class UnableToRefundUnder24HoursException : Exception() {
    override val message: String
        get() = "Transactions under 24 hours do not allow refunding"
}
