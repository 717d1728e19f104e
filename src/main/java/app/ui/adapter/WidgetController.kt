/*
 * One click listener class serves two adapters, told apart by kind. Any kind other than 0 is
 * handled as kind 1. The adapter and item are cast on click, so a kind that doesn't match the
 * adapter fails there with ClassCastException.
 */
package app.ui.adapter

import android.view.View
import app.merchant.model.OutletSummary

/**
 * Row click of the selection lists; [kind] says which adapter [adapter] is. Kind 0: a
 * UserSelectAdapter row hands its user and position to the adapter's callback. Kind 1: an
 * OutletNameAdapter row becomes the selected (checked) row and is handed to the adapter's listener.
 */
class WidgetController(
    private val adapter: Any,
    private val item: Any?,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (adapter as UserSelectAdapter).callback.accept2(position, item)
            else -> with(adapter as OutletNameAdapter) {
                // The row is selected before the listener runs, so the listener already sees the
                // new selection.
                selectPosition(position)
                listener.onOutletClick(item as OutletSummary, position)
            }
        }
    }
}
