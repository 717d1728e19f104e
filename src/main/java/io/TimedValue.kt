/*
 * Immutable pair of a value and a Duration, covariant in its value type.
 */
package io

import kotlin.time.Duration

data class TimedValue<out T>(val value: T, val duration: Duration)
