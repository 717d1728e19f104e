/*
 * Time mark that can measure the interval from another mark; comparison uses the sign of that
 * interval against zero.
 */
package io

import kotlin.time.Duration
import kotlin.time.TimeMark

interface ComparableTimeMark : TimeMark, Comparable<ComparableTimeMark> {
    fun elapsedFrom(other: ComparableTimeMark): Duration
    
    object TimeMarkComparisons {
        fun compare(left: ComparableTimeMark, right: ComparableTimeMark): Int {
            val difference = left.elapsedFrom(right)
            return difference.compareTo(Duration.ZERO)
        }
    }
}
