/*
 * Time source whose marks are ValueTimeMark readings. Each mark's elapsed time is taken from
 * System.nanoTime() relative to MonotonicTimeSource.startNanos, and marks compare through the
 * shared ComparableTimeMark sign rule.
 */
package io

import kotlin.time.Duration
import kotlin.time.DurationUnit
import util.differenceInUnit

object TimeSources {
    override fun toString() = MonotonicTimeSource.toString()
    
    class ValueTimeMark(val reading: Long) : ComparableTimeMark {
        override fun compareTo(other: ComparableTimeMark): Int {
            return ComparableTimeMark.TimeMarkComparisons.compare(this, other)
        }

        // Equality and the hash depend only on the reading, so the two stay consistent with each
        // other.
        override fun equals(other: Any?) = other is ValueTimeMark && reading == other.reading
        override fun hashCode() = reading.hashCode()

        override fun elapsedNow(): Duration =
            differenceInUnit(System.nanoTime() - MonotonicTimeSource.startNanos, reading, DurationUnit.NANOSECONDS)
        
        override fun elapsedFrom(other: ComparableTimeMark): Duration {
            // Only two ValueTimeMarks can be subtracted or compared; any other kind of mark
            // throws.
            if (other !is ValueTimeMark) {
                throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")
            }
            val unit = DurationUnit.NANOSECONDS
            val offsetDiff = differenceInUnit(this.reading, other.reading, unit)
            return offsetDiff
        }
        
        override fun toString() = "ValueTimeMark(reading=$reading)"
    }
}
