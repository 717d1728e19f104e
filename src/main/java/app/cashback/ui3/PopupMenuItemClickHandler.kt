/*
 * Forwards a chosen popup item to the menu's listener, if one is set, then dismisses the popup
 * window.
 */
package app.cashback.ui3

import app.cashier.outlets.PopupMenuAdapter
import com.daltabex.payway.feature.management.outlet.fragment.PopupMenu

class PopupMenuItemClickHandler(private val menu: PopupMenu) :
    Function1<PopupMenuAdapter.PopupItem, Unit> {

    override fun invoke(popupItem: PopupMenuAdapter.PopupItem) {
        menu.itemClickListener?.invoke(popupItem)
        menu.popupWindow.dismiss()
    }
}
