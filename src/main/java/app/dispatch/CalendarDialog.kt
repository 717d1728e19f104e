/*
 * Shows a bottom-sheet month calendar set up from its arguments and reports the picked day.
 * setArgs fills the arguments before the sheet is shown. onCreateView inflates the layout and
 * builds the binding. onViewCreated then applies the title, the limits and the preselected day,
 * and wires a tap handler that sends the day to listener and dismisses. Every dismissal, whether
 * by a tap or otherwise, also calls listener.onDismiss.
 */
package app.dispatch

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.CalendarBinding
import com.daltabex.payway.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.Calendar

/**
 * A bottom sheet with a month calendar: the day the user taps goes to [listener] and closes the
 * sheet. Title and dates come from the arguments (CalendarArgsSetter).
 */
class CalendarDialog : BottomSheetDialogFragment() {

    /**
     * Dates as epoch millis; 0 means none: no preselected day, no lower or no upper limit.
     */
    data class CalendarParams(val selectedDate: Long, val minDate: Long, val maxDate: Long)

    /**
     * As a plain field it is not kept across recreation, so it stays null until the host sets it
     * again, and picks made meanwhile reach nobody.
     */
    var listener: SelectionListener? = null

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CalendarBinding

    /** Sets the arguments; keys already in the bundle are kept. */
    fun setArgs(args: Bundle.() -> Unit) {
        // Arguments can only be replaced while the fragment's state is not saved, so call this
        // before showing the sheet.
        arguments = (arguments ?: Bundle()).apply(args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_calendar, container, false) as LinearLayout
        binding = CalendarBinding(
            root,
            root.findViewById<MaterialCalendarView>(R.id.calendarView),
            root.findViewById<MaterialTextView>(R.id.txtTitle)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments every value reads as empty or 0, which leaves the calendar without
        // limits and without a selected day.
        val args = arguments ?: Bundle()
        binding.titleText.text = args.getString(ARG_TITLE).orEmpty()
        val calendar = binding.calendarView
        val minDate = args.getLong(ARG_MIN_DATE)
        val maxDate = args.getLong(ARG_MAX_DATE)
        if (minDate != 0L) calendar.minDate = minDate
        // An upper limit below the lower one is ignored; with no lower limit (0), any positive
        // upper limit applies.
        if (maxDate != 0L && maxDate >= minDate) calendar.maxDate = maxDate
        val selected = args.getLong(ARG_SELECTED_DATE)
        if (selected != 0L) calendar.setDate(selected, false, true)
        calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val day = Calendar.getInstance().apply {
                // clear() drops the time of day, so the millis are the start of that day in the
                // default time zone, the same value whatever time the user taps.
                clear()
                set(year, month, dayOfMonth)
            }
            listener?.onDateSelected(day.timeInMillis)
            // Dismissing after the callback means a tap always gives onDateSelected first and
            // onDismiss second.
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including a swipe or back press with no pick, so a listener
        // then sees onDismiss without onDateSelected.
        listener?.onDismiss()
    }

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_SELECTED_DATE = "ARG_SELECTED_DATE"
        const val ARG_MIN_DATE = "ARG_MIN_DATE"
        const val ARG_MAX_DATE = "ARG_MAX_DATE"
    }
}
