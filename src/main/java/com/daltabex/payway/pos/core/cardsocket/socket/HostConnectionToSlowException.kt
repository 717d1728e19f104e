/*
 * Signals that the connection to the host was too slow.
 */
package com.daltabex.payway.pos.core.cardsocket.socket

class HostConnectionToSlowException : Exception(
    "The connection is too slow"
)
