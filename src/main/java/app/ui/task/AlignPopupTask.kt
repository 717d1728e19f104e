/*
 * Holds the popup and the anchor until it runs, then has the popup align its own binding's
 * iconArrow view to the anchor, so posting the task delays the alignment until it runs.
 */
package app.ui.task

import android.view.View
import com.daltabex.payway.feature.dashboard.view.PopupSaleAmountMessage

/**
 * Runs once a popup is showing: points its arrow at [anchor]. [id] numbers the task as the
 * screen's other posted tasks are numbered (7 is the sale-amount popup).
 */
class AlignPopupTask(
    private val id: Int,
    private val popup: PopupSaleAmountMessage,
    private val anchor: View
) : Runnable {

    override fun run() {
        popup.alignArrowTo(anchor, popup.binding.iconArrow)
    }
}
