/*
 * Each period carries a stored code, a day span and a label resource, and the companion lookups
 * map a stored code back to a period.
 */
package app.transaction

import androidx.annotation.StringRes
import com.daltabex.payway.R

/**
 * The periods a transaction list or report can be filtered by. value is the code a period is
 * stored and sent under (the user's default period, a widget's period); days is how many days
 * back a preset reaches, 0 meaning today only. ALL and CUSTOM_PERIOD have no preset range.
 */
enum class DateFilterType(val value: Int, val days: Int, @StringRes val labelRes: Int) {
    ALL(0, 0, R.string.option_all_period),
    TODAY(1, 0, R.string.option_today),
    LAST_7_DAYS(7, 7, R.string.option_last_7_days),
    LAST_30_DAYS(30, 30, R.string.option_last_30_days),
    /**
     * CUSTOM_PERIOD's code is -2, so it never collides with a preset's code or with ALL's 0.
     */
    CUSTOM_PERIOD(-2, 0, R.string.option_custom_period);

    /**
     * How many days before yesterday a preset range starts: 6 for the last 7 days (which end
     * yesterday), 0 for today only.
     */
    fun daysAgo(): Int = if (days == 0) 0 else days - 1

    /**
     * Lookups scan values() in declaration order and return the first match. A null or unknown
     * code gives null, and fromPeriod turns that into LAST_7_DAYS, so 14 gives LAST_7_DAYS while
     * 30 gives LAST_30_DAYS.
     */
    companion object {
        /** The type stored under value, or null when none is. */
        fun fromValue(value: Int?): DateFilterType? = values().firstOrNull { it.value == value }

        /** The same lookup, for callers that hold the value as an id. */
        fun fromId(id: Int?): DateFilterType? = fromValue(id)

        /** A widget's saved period; a period matching no type reads as the last 7 days. */
        fun fromPeriod(period: Int): DateFilterType = fromValue(period) ?: LAST_7_DAYS
    }
}
