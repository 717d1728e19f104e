/*
 * Turns cashier-detail callbacks into actions on the merchant screen's loading indicator, its two
 * cashier sheets and its view model. Each callback reaches into the host fragment's
 * cashierDetailBottomSheet, editCashierBottomSheet or viewModel, so those must exist before the
 * detail reports anything.
 */
package listener

import app.merchant.model.User
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The cashier detail's callback in the merchant screen. The detail reports its request start and
 * end (onDeleteClicked / onEditClicked), a loaded cashier, a menu change, a deleted cashier
 * (onActivateClicked) and the edit button (onRefundClicked), as CashierStateHandler2 sends them.
 */
class CashierDetailListener(
    private val fragment: MerchantManagementFragment,
    private val detail: CashierDetailFragment
) : CashierDetailFragment.CashierDetailCallback {

    /**
     * This call pairs with onDeleteClicked and hides the indicator that call showed.
     */
    override fun onEditClicked() {
        fragment.hideLoading()
    }

    override fun onDeleteClicked() {
        fragment.showLoading()
    }

    /** The cashier is gone: the sheet forgets it and closes, and every tab reloads. */
    override fun onActivateClicked() {
        fragment.cashierDetailBottomSheet.currentCashierId = null
        fragment.refreshAllPages()
        fragment.cashierDetailBottomSheet.collapseIfExpanded()
    }

    /**
     * The loaded cashier becomes the one the edit sheet edits, the sheet's toolbar shows it, and a
     * hidden or collapsed sheet is raised to half height.
     */
    override fun onCashierUpdated(cashier: User) {
        fragment.viewModel.setCashier(cashier)
        fragment.cashierDetailBottomSheet.setupToolbar(cashier.fullName, cashier.active, cashier.deletable) {
            // A menu item picked in the toolbar goes back to the detail fragment, which performs
            // it.
            detail.performMenuAction(it)
        }
        val behavior = fragment.cashierDetailBottomSheet.bottomSheetBehavior
        // An expanded or half-expanded sheet keeps its state; only a hidden or collapsed one is
        // raised.
        if (BaseBottomSheet.isHiddenOrCollapsed(behavior.state)) {
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    override fun onRefundClicked() {
        fragment.editCashierBottomSheet.expandSheet()
    }

    /**
     * position is the menu item's index and checked is its new state; both go straight to the
     * sheet.
     */
    override fun onPermissionChanged(position: Int, checked: Boolean) {
        fragment.cashierDetailBottomSheet.updateMenu(position, checked)
    }
}
