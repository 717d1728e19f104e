/*
 * Two period kinds, plus the tab index the picker opens on by default.
 */
package app.transaction2

/**
 * What a period picked in [MonthYearPickerSheet] covers: one month of the chosen year, or the
 * whole year.
 */
enum class TransactionHistoryFilter {
    MONTH,
    YEAR
}

/** The picker's first tab: the current year. */
const val DEFAULT_TAB_INDEX = 0
