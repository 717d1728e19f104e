/*
 * Expands one sales response into month filters by walking a calendar back one month at a time,
 * from the current month to the business's first month, newest first.
 */
package app.merchant

import app.merchant.model.BriteLorDateFilters
import app.merchant.model.BriteLorResponse
import app.ui.helpers.DateUtils
import java.util.Calendar

/**
 * One month filter per month from the business's creation month up to the current one, newest
 * first; the current month carries the response it was built from.
 */
internal object BriteLorMapper : (BriteLorResponse) -> List<BriteLorDateFilters> {
    override fun invoke(response: BriteLorResponse): List<BriteLorDateFilters> {
        val month = DateUtils.startOfMonthCalendar(response.saleInfo.currentCreatedDate)
        val first = DateUtils.startOfMonthCalendar(response.saleInfo.businessCreatedDate).timeInMillis
        val items = mutableListOf(BriteLorDateFilters(month.timeInMillis).apply { briteLor = response })
        month.add(Calendar.MONTH, -1)
        // Both ends sit at a month's start, so the creation month is included: current June with
        // creation in March gives June, May, April and March, while a later creation month gives
        // June alone.
        while (month.timeInMillis >= first) {
            items.add(BriteLorDateFilters(month.timeInMillis))
            month.add(Calendar.MONTH, -1)
        }
        return items
    }
}
