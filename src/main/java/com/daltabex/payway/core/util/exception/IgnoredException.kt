/*
 * Exception holding an optional cause; its string shows that cause when present.
 */
package com.daltabex.payway.core.util.exception

class IgnoredException(override val cause: Throwable? = null) : Exception() {
    override fun toString(): String {
        return cause?.let { "IgnoredException => $it" } ?: super.toString()
    }
}
