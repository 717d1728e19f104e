/*
 * Exception whose message is fixed text; it carries no cause.
 */
package com.daltabex.payway.core.util.exception

class TransactionNotFoundException : Exception() {
    override val message: String
        get() = "No transaction found"
}
