/*
 * Formats and normalizes dates for display, server requests and the calendar widget. Several
 * methods cut a time down to its day by formatting it as yyyy-MM-dd and parsing it back, which
 * yields midnight in the default time zone. buildDateRangeFilter joins two such days into a JSON
 * filter string. Each call creates its own SimpleDateFormat.
 */
package app.ui.helpers

import android.content.Context
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.daltabex.payway.R
import locale.Language
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {

    fun formatLocalizedDate(context: Context, date: Date): String {
        val languageCode = context.getString(R.string.app_current_language)
        // Khmer gets the full month name in the Khmer locale; any other language gets the
        // abbreviated month in US English.
        val dateFormat = if (languageCode == Language.KHMER.value) {
            SimpleDateFormat("dd MMMM yyyy", Locale(languageCode))
        } else {
            SimpleDateFormat("dd MMM yyyy", Locale.US)
        }
        return dateFormat.format(date)
    }

    fun formatServerDateTime(date: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        return dateFormat.format(date)
    }

    fun secondsToMillis(value: Long): Long {
        return TimeUnit.SECONDS.toMillis(value)
    }

    fun startOfMonthCalendar(timeMillis: Long): Calendar {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The format-then-parse round trip drops the hours, minutes and seconds, so only the date
        // in the default time zone survives.
        val startOfMonth = inputFormat.parse(inputFormat.format(Date(timeMillis)))
        val monthCalendar = Calendar.getInstance()
        monthCalendar.time = startOfMonth
        // Forcing day 1 after the truncation gives midnight on the first day of the input's month.
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1)
        return monthCalendar
    }

    fun startOfToday(): Long {
        val now = Calendar.getInstance().timeInMillis
        val today = startOfDay(now)
        return today
    }

    fun startOfDay(timeMillis: Long): Long {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Returns epoch milliseconds of local midnight on the day containing timeMillis.
        return inputFormat.parse(inputFormat.format(Date(timeMillis))).time
    }

    fun formatDateWithPattern(pattern: String, timestamp: Long): String {
        val dateFormat = SimpleDateFormat(pattern, Locale.US)
        return dateFormat.format(Date(timestamp))
    }

    fun toCalendarDate(timestampMillis: Long): CalendarDay {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timestampMillis
        }
        return CalendarDay.from(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /** The date-range filter of [start]..[end], as [buildDateRangeFilter] (for the Java date dialogs). */
    @JvmStatic
    fun formatDateRange(start: Long, end: Long): String = buildDateRangeFilter(start, end)

    fun buildDateRangeFilter(startOfMonth: Long, startOfDay: Long): String {
        val range =
            formatDateWithPattern("yyyy-MM-dd", startOfMonth) + "," + formatDateWithPattern(
                "yyyy-MM-dd",
                startOfDay
            )
        // Produces {"operation_crdate":"<start>,<end>"}, with both days formatted as yyyy-MM-dd.
        return "{\"" + "operation_crdate" + "\":\"" + range + "\"}"
    }

    fun formatTimestamp(timeSeconds: Long): String {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US)
        // The input is in seconds, so it is multiplied by 1000 for Date. The pattern uses hh with
        // a, which gives a 12-hour clock followed by AM or PM.
        val date = Date(timeSeconds * 1000)
        return dateFormat.format(date)
    }
}
