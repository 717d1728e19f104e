/*
 * Exception with a constant message, built without any cause or arguments.
 */
package com.daltabex.payway.core.util.exception

class TransactionAlreadyVoidedException : Exception() {
    override val message: String
        get() = "Transaction has already been voided"
}
