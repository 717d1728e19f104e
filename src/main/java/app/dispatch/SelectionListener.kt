/*
 * Host callbacks for a CalendarDialog: a tapped day, then every close.
 */
package app.dispatch

/** Hears the date picked in a CalendarDialog, and its closing. */
interface SelectionListener {
    /** [date] is the picked day as epoch millis (start of that day). */
    fun onDateSelected(date: Long)

    fun onDismiss()
}
