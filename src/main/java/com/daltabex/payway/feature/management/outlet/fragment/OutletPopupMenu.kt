/*
 * A per-outlet action menu built on PopupMenu. Each showMenu call rebuilds the item list for the
 * given outlet and installs a click handler bound to that outlet and its list position. It then
 * resizes the window and shows it under the tapped icon. Choices reach the Listener, which stays
 * reachable through actionListener.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import com.daltabex.payway.R
import app.merchant.model.Outlet2
import app.cashier.outlets.PopupMenuAdapter.PopupItem
import app.ui2.getDimenPixels

class OutletPopupMenu(
    context: Context,
    lifecycle: Lifecycle,
    private val listener: Listener
) : PopupMenu(context, ArrayList(), lifecycle) {

    interface Listener {
        fun onItemSelected(position: Int, outlet: Outlet2, item: PopupItem)
    }

    /** The listener given at construction, which each menu choice is reported to. */
    val actionListener: Listener get() = listener

    fun showMenu(view: AppCompatImageView, position: Int, outlet: Outlet2) {
        val items = ArrayList<PopupItem>().apply {
            // "Set as primary" appears only for outlets that are not the default. Exactly one of
            // stop or receive notifications appears, chosen by the current setting. The printed-QR
            // request is always last. A menu therefore has three or four items.
            if (!outlet.isDefault()) {
                add(PopupItem(3, R.drawable.ic_star_24, R.string.text_set_as_primary))
            }
            if (outlet.isEnabledOwnerNotification()) {
                add(PopupItem(2, R.drawable.ic_stop_notification_24, R.string.text_stop_notifications))
            } else {
                add(PopupItem(1, R.drawable.ic_bell_primary, R.string.text_receive_notifications))
            }
            add(PopupItem(4, R.drawable.ic_request_aba_qr, R.string.text_request_printed_qr))
        }

        // The adapter is reused across calls, so clearing it first keeps items from an earlier
        // outlet out of the list.
        adapter.clearItems()
        adapter.appendItems(items)
        // Replaced on every call, so a click refers to the outlet and position just shown rather
        // than an earlier one.
        itemClickListener = CashierActionHandler(this@OutletPopupMenu, position, outlet)
        updateSize(context.getDimenPixels(R.dimen.popup_message_horizontal_margin))
        popupWindow.showAsDropDown(view)
    }
}
