/*
 * Signals a technical error during a reversal, with a fixed message and never a cause.
 */
package com.daltabex.payway.pos.core.cardsocket.socket

class ReversalTechnicalErrorException : Exception() {
    // There is no underlying cause.
    override val cause: Throwable?
        get() = null

    override val message = "Technical error. " +
            "Please check if the customer has been charged."
}
