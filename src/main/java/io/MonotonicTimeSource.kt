package io

/**
 * Captures System.nanoTime() once, at initialization, as the start reading.
 */
object MonotonicTimeSource {
    val startNanos = System.nanoTime()

    override fun toString() = "TimeSource(System.nanoTime())"
}
