/*
 * Wraps a possibly null value; data class equality compares that value.
 */
package app.util

data class Optional<T>(
    val value: T? = null
)
