/*
 * A dialog for choosing a start and an end date for the report. It reads START_DATE and END_DATE
 * from its arguments and shows them as dd/MM/yy text. Tapping either field opens a calendar
 * picker, and OK passes the pair to dateRangeListener. startDate and endDate hold millisecond
 * times in which 0 means unset, and OK is enabled only when both are set.
 */
package app.feature.filter

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dispatch.CalendarArgsSetter
import app.dispatch.CalendarDialog
import app.ui.binding.DropdownFormBinding2
import app.binding.ErrorCodeBinding as ViewButtonsBinding
import app.ui.helpers.DateUtils
import app.scanner.ClickActionListener
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.TextInputDropdown
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import outlet.switcher.BaseDialogFragment
import java.util.Date

class DateRangeDialogFragment : BaseDialogFragment(), View.OnClickListener {

    lateinit var binding: DropdownFormBinding2

    /**
     * 0 means no start date; any other value is a time in milliseconds, formatted for display with
     * DateUtils.
     */
    @JvmField
    var startDate: Long = 0
    @JvmField
    var endDate: Long = 0
    @JvmField
    var dateRangeListener: DateRangeSelectionListener? = null

    @JvmField
    var dismissCallback: (() -> Unit)? = null

    override fun getThemeResId() = R.style.MessageDialog_Rounded
    override fun getLayoutId() = R.layout.dialog_date_range

    /**
     * May be called before onViewCreated has bound the views, and then it does nothing. Example:
     * start set and end 0 leaves OK disabled.
     */
    fun updateConfirmButton() {
        if (::binding.isInitialized) {
            binding.formState.btnOk.isEnabled = startDate != 0L && endDate != 0L
        }
    }

    fun showDatePicker(
        params: CalendarDialog.CalendarParams,
        dateDropdown: TextInputDropdown
    ) {
        // The start field, secondDropdown, which is filled from START_DATE, gets the "from" title;
        // the other field gets the "to" title.
        val title = if (dateDropdown == binding.secondDropdown) {
            getString(R.string.title_select_date_from)
        } else {
            getString(R.string.title_select_date_to)
        }

        // The picker's listener is given the target field and this fragment, so the result can be
        // tied back to that field.
        val calendarDialog = CalendarDialog().apply {
            setArgs(CalendarArgsSetter(title, params))
            listener = DateInputListener(dateDropdown, this@DateRangeDialogFragment)
        }
        calendarDialog.show(childFragmentManager, "CalendarBottomSheetDialog")
    }

    override fun onClick(view: View) {
        // A picker already attached under this tag blocks a second one, so a quick double tap
        // opens only one calendar.
        val isOpen =
            childFragmentManager.findFragmentByTag("CalendarBottomSheetDialog") is CalendarDialog
        if (!isOpen) when (view) {
            binding.secondDropdown -> {
                // The start picker gets the start date, 0 and the end date. The end picker below
                // gets the end date, the start date and the current time.
                showDatePicker(CalendarDialog.CalendarParams(startDate, 0, endDate), binding.secondDropdown)
            }

            binding.firstDropdown -> {
                showDatePicker(CalendarDialog.CalendarParams(endDate, startDate, Date().time), binding.firstDropdown)
            }

            else -> {}
        }
    }

    /**
     * Clearing the callbacks stops the destroyed dialog from holding or calling its host.
     */
    override fun onDestroy() {
        super.onDestroy()
        dateRangeListener = null
        dismissCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the OK state each time the dialog comes back to the foreground.
        updateConfirmButton()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        isDismissible = false
        // Bind the views by hand, failing with the id of the first one missing
        var missingId = R.id.edtEndDate
        val endDropdown = ViewBindings.findChildViewById<TextInputDropdown>(v, R.id.edtEndDate)
        if (endDropdown != null) {
            missingId = R.id.edtStartDate
            val startDropdown = ViewBindings.findChildViewById<TextInputDropdown>(v, R.id.edtStartDate)
            if (startDropdown != null) {
                missingId = R.id.textInputLayoutEndDate
                // The two text input layouts and the title are only checked for presence; they are
                // not kept in the binding.
                if (ViewBindings.findChildViewById<TextInputLayout>(v, R.id.textInputLayoutEndDate) != null) {
                    missingId = R.id.textInputLayoutStartDate
                    if (ViewBindings.findChildViewById<TextInputLayout>(v, R.id.textInputLayoutStartDate) != null) {
                        missingId = R.id.txtTitle
                        if (ViewBindings.findChildViewById<MaterialTextView>(v, R.id.txtTitle) != null) {
                            missingId = R.id.viewButtons
                            val buttonsView = ViewBindings.findChildViewById<View>(v, R.id.viewButtons)
                            if (buttonsView != null) {
                                val buttons = ViewButtonsBinding.bind(buttonsView)
                                val bindingInternal =
                                    DropdownFormBinding2(v as ConstraintLayout, endDropdown, startDropdown, buttons)
                                binding = bindingInternal
                                bindingInternal.formState.btnCancel.setText(R.string.action_cancel)
                                bindingInternal.formState.btnOk.setText(R.string.text_ok)

                                bindingInternal.formState.btnCancel.setOnClickListener(ClickActionListener(23, this))
                                bindingInternal.formState.btnOk.setOnClickListener {
                                    // The third argument, the type label, is always empty from
                                    // this dialog.
                                    dateRangeListener?.onDateRangeSelected(startDate, endDate, "")
                                    dismiss()
                                }

                                // Grab start/end date from arguments
                                val args = requireArguments()
                                // A missing START_DATE reads as 0, which leaves the field empty
                                // and OK disabled.
                                val start = args.getLong("START_DATE")
                                startDate = start
                                if (start == 0L) {
                                    bindingInternal.secondDropdown.setText("")
                                } else {
                                    bindingInternal.secondDropdown.setText(
                                        DateUtils.formatDateWithPattern("dd/MM/yy", start)
                                    )
                                }
                                updateConfirmButton()

                                val end = args.getLong("END_DATE")
                                endDate = end
                                if (end == 0L) {
                                    bindingInternal.firstDropdown.setText("")
                                } else {
                                    bindingInternal.firstDropdown.setText(
                                        DateUtils.formatDateWithPattern("dd/MM/yy", end)
                                    )
                                }
                                updateConfirmButton()

                                (childFragmentManager.findFragmentByTag(
                                    "CalendarBottomSheetDialog"
                                ) as? CalendarDialog)?.dismiss()

                                // Listen for user taps
                                bindingInternal.secondDropdown.onTapListener = this
                                bindingInternal.firstDropdown.onTapListener = this
                                // Returning here skips the throw, so the throw is reached only
                                // when a lookup failed.
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
