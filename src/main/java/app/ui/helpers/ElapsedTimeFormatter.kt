/*
 * Formats a Long millisecond value as zero-padded minutes:seconds, reusing one Calendar.
 */
package app.ui.helpers

import formatter.LabelFormatter
import java.util.Calendar

class ElapsedTimeFormatter : LabelFormatter() {

    private val calendar = Calendar.getInstance()

    override fun format(arg: Any): CharSequence {
        calendar.timeInMillis = arg as Long
        // Hours are dropped: with a whole-hour zone offset, 65000 ms gives "01:05".
        return "${ if (calendar[Calendar.MINUTE] < 10) "0${ calendar[Calendar.MINUTE] }" else "${ calendar[Calendar.MINUTE] }" }:${ if (calendar[Calendar.SECOND] < 10) "0${ calendar[Calendar.SECOND] }" else "${ calendar[Calendar.SECOND] }" }"
    }
}
