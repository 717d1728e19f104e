package app.merchant.model

import ki.b_2

/**
 * Adds a day value on top of what Trend holds.
 */
data class SaleTrend(
    @b_2("day")
    val day: Int
) : Trend()
