/*
 * Reads the sheet's listener at click time, not at construction, so a listener set later still
 * receives clicks.
 */
package elnedor

import android.view.View
import com.daltabex.payway.feature.appwidget.bottomsheet.WidgetSettingsBottomSheetDialog

/**
 * Clicks in the net sales widget settings sheet, told apart by tag: 0 is the outlet field (the
 * listener's onCancel), 1 the submit button (onConfirm). The period field goes through
 * app.scanner.ClickActionListener (onReset). Without a listener a click does nothing.
 */
class ElneDorClickListener(
    private val context: WidgetSettingsBottomSheetDialog,
    private val tag: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = context.listener ?: return
        when (tag) {
            // Any tag other than 0 confirms.
            0 -> listener.onCancel()
            else -> listener.onConfirm()
        }
    }
}
