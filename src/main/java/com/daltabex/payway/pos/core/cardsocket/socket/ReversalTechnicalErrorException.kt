package com.daltabex.payway.pos.core.cardsocket.socket

class ReversalTechnicalErrorException : Exception() {
    // Reading the cause always fails.
    override val cause: Throwable?
        get() = throw NullPointerException()

    /**
     * The message is fixed; the constructor takes no arguments to vary it.
     */
    override val message = "Technical error. " +
            "Please check if the customer has been charged."
}
