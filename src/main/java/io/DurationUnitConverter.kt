/*
 * Both functions convert a count between units through TimeUnit.convert, which truncates (1500 ms
 * becomes 1 s) and saturates on overflow.
 */
package io

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

fun convertUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}

fun convertValue(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    val result = targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

    return result
}
