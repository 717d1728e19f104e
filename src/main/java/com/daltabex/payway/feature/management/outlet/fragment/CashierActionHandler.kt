/*
 * Adapts a popup-menu item click into the menu's actionListener callback, passing the stored row
 * position and outlet along with the chosen item.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import app.cashier.outlets.PopupMenuAdapter
import app.merchant.model.Outlet2 as Outlet

class CashierActionHandler(
    val popupMenu: OutletPopupMenu,
    val position: Int,
    val outlet: Outlet,
) : (PopupMenuAdapter.PopupItem) -> Unit {
    override fun invoke(menu: PopupMenuAdapter.PopupItem) {
        popupMenu.actionListener.onItemSelected(position, outlet, menu)
    }
}
