/*
 * Fills the start or end date field of a DateRangeDialogFragment when a date is picked, stores the
 * value on the fragment and in its arguments, and refreshes the confirm button. On dismiss, an
 * empty field loses focus.
 */
package app.feature.filter

import android.widget.EditText
import app.dispatch.SelectionListener
import app.ui.helpers.DateUtils
import com.daltabex.payway.core.ui.view.TextInputDropdown

class DateInputListener(
    dropdown: TextInputDropdown,
    private val fragment: DateRangeDialogFragment
) : SelectionListener {

    private val startField: EditText = dropdown

    override fun onDateSelected(date: Long) {
        val binding = fragment.binding
        // The field this listener was built with decides the branch, and any field other than the
        // start field is treated as the end field.
        if (startField == binding.edtStartDate) {
            fragment.startDate = date
            val field = binding.edtStartDate
            // Zero means no date, so the field is cleared instead of formatted.
            if (date == 0L) {
                field.setText("")
            } else {
                val text = DateUtils.formatDateWithPattern("dd/MM/yy", date)
                field.setText(text)
            }
            fragment.updateConfirmButton()

            // Mirrored into the arguments bundle, which the framework keeps when the fragment is
            // recreated.
            val bundle = fragment.requireArguments()
            bundle.putLong("START_DATE", fragment.startDate)
        } else {
            fragment.endDate = date
            val field = binding.edtEndDate
            if (date == 0L) {
                field.setText("")
            } else {
                val text = DateUtils.formatDateWithPattern("dd/MM/yy", date)
                field.setText(text)
            }
            fragment.updateConfirmButton()

            val bundle = fragment.requireArguments()
            bundle.putLong("END_DATE", fragment.endDate)
        }
    }

    override fun onDismiss() {
        val edittext = startField
        val text = edittext.text
        if (text.isBlank()) {
            edittext.clearFocus()
        }
    }

}
