/*
 * Drives the inactivity-time settings row: it builds the four sheet entries from ScreenTimeOption,
 * answers a pick by opening ScreenTimePinDialog with that option's seconds, and sets the row's
 * text from the view model's current period. The sheet is looked up by its fragment tag, so it is
 * only reached while present in the child fragment manager.
 */
package app.screentime.option

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.businessprofile.SettingsFragment
import app.cashier.dialog.PinDialogLauncher
import app.cashier.ui.OptionsSheet
import app.dialog.callbacks.PeriodSettingsViewModel
import app.payway.model.OptionContainer
import app.payway.model.OptionItem
import com.daltabex.payway.R

class ScreenTimeSection(
    @JvmField val fragment: SettingsFragment,
    @JvmField
    val viewModel: PeriodSettingsViewModel,
    private val dialogs: PinDialogLauncher,
    label: AppCompatTextView,
) {
    private val label: TextView = label
    /**
     * Built lazily because it needs the fragment's strings and resources; entries follow enum
     * order, so a list position is also an index into ScreenTimeOption.values().
     */
    val options: OptionContainer by lazy {
        val title = fragment.getString(R.string.title_go_home_screen)
        val resources = fragment.resources
        OptionContainer(
            optionLayoutId = R.layout.view_item_option,
            title = title,
            options = listOf(
                OptionItem(0, ScreenTimeOption.TIME_30_SECONDS.formatLabel(resources)),
                OptionItem(0, ScreenTimeOption.TIME_1_MINUTE.formatLabel(resources)),
                OptionItem(0, ScreenTimeOption.TIME_2_MINUTES.formatLabel(resources)),
                OptionItem(0, ScreenTimeOption.TIME_3_MINUTES.formatLabel(resources))
            )
        )
    }

    init {
        // Hooks only a sheet that already exists when the section is created; if none is found, no
        // selection callback is set here.
        findTimePicker()?.onOptionSelected = { _, position ->
            val seconds = ScreenTimeOption.values()[position].value
            dialogs.showPinDialog(ScreenTimePinDialog(this, seconds))
            findTimePicker()?.dismiss()
        }
    }

    /**
     * A time picked in the sheet: confirmed with the PIN before it is saved (ScreenTimePinDialog),
     * and the sheet closes.
     */
    fun onTimeSelected(position: Int) {
        // Position must be 0 to 3 to match the four entries; for example, 2 gives 120 seconds.
        val seconds = ScreenTimeOption.values()[position].value
        dialogs.showPinDialog(ScreenTimePinDialog(this, seconds))
        findTimePicker()?.dismiss()
    }

    fun findTimePicker(): OptionsSheet? =
        fragment.childFragmentManager.findFragmentByTag("LOCK_SCREEN_TIME") as? OptionsSheet

    fun updateLabel() {
        label.text = fragment.getString(
            R.string.go_screen_time,
            viewModel.getCurrentPeriod().formatLabel(fragment.resources)
        )
    }

}
