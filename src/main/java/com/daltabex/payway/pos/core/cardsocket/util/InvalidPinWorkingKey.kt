/*
 * Signals an invalid PIN working key; it carries no message or cause.
 */
package com.daltabex.payway.pos.core.cardsocket.util

class InvalidPinWorkingKey : Exception()
