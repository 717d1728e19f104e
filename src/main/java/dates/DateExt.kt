/*
 * A new Calendar on each call, free to change; for example 14:30:15.250 becomes 00:00:00.000 of
 * that day.
 */
package dates

import java.util.Calendar

/** Midnight (00:00:00.000, device time zone) of the day [timeInMillis] falls on. */
fun startOfDay(timeInMillis: Long): Calendar = Calendar.getInstance().apply {
    this.timeInMillis = timeInMillis
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
