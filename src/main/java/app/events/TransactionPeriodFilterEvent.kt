/*
 * Builds the transaction_period_filter analytics event, which reports the chosen date range as one
 * string under the key period.
 */
package app.events

import android.os.Bundle
import app.analytics.config.AnalyticsLogger
import app.analytics.config.AnalyticsEvent
import app.transaction.DateFilterType

data class TransactionPeriodFilterEvent(private val filterByDate: DateFilterType) : AnalyticsEvent {

    override val name = "transaction_period_filter"
    override val params: Bundle
        get() = AnalyticsLogger.createBundle(
            key = "period",
            value = when (filterByDate) {
                // The when has no else branch, so adding a DateFilterType constant stops
                // compilation until it is mapped here.
                DateFilterType.ALL -> "all"
                DateFilterType.TODAY -> "today"
                DateFilterType.LAST_7_DAYS -> "last_7_days"
                DateFilterType.LAST_30_DAYS -> "last_30_days"
                // Only the label custom is sent; the chosen start and end dates are not included.
                DateFilterType.CUSTOM_PERIOD -> "custom"
            }
        )
}
