/*
 * Routes row, refresh, outlet-menu and PIN events from many screens through one class. Every
 * override switches on id and casts target to the screen that id belongs to, and an id with no
 * branch in a given override does nothing. Row selections arrive through accept2, outlet icon and
 * menu taps through onOptionClick and onItemSelected, pull-to-refresh through onRefresh, and an
 * entered PIN through onMessage. The PIN-guarded outlet actions put the dialog into its loading
 * state before calling the view model.
 */
package app.cashback.ui3

import app.feature.filter.CashierFilterDialogFragment
import app.feature.filter.PaymentMethodFragment
import app.merchant.model.UserSummary
import app.transaction2.TransactionTabFragment
import app.ui.reload.Reloadable
import app.merchant.model.MiniApp
import app.miniapp.ui.FailureAction
import app.miniapp.ui.MiniAppServicesFragment
import app.miniapp.ui.NoOpUnitAction
import app.miniapp.ui.ResultAction
import app.network.ApiResultHandler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.payway.model.QrSticker
import app.ui.adapter.UserSelectAdapter
import listeners.PositionCallback
import androidx.appcompat.widget.AppCompatImageView
import app.cashier.dialog.PinDialogArgs
import app.cashier.outlets.OutletAdapter
import app.cashier.outlets.PopupMenuAdapter.PopupItem
import app.intent.RequestAbaQrIntent
import app.lockscreen.MessageListener
import app.merchant.model.Outlet2
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment2
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletPopupMenu

/**
 * One list callback shared by several screens; id picks what a chosen row does and what target
 * is, so a mismatched id/target pair throws ClassCastException on the first selection.
 * 3: a sticker quantity in RequestAbaQrFragment; 9: a cashier row in CashierFilterDialogFragment; 10: a payment method row in
 * PaymentMethodFragment; 11: a transaction row in TransactionTabFragment.
 */
class ItemCallback(val id: Int, val target: Any) : PositionCallback<Any?>, SwipeRefreshLayout.OnRefreshListener,
    OutletAdapter.OutletOptionListener, OutletPopupMenu.Listener, MessageListener {

    /** 1: pull-to-refresh on a screen that can reload (ManagementTabFragment). */
    override fun onRefresh() {
        // Only id 1 reacts; an instance built with any other id leaves the swipe unhandled here.
        when (id) {
            1 -> (target as Reloadable).reload()
        }
    }

    override fun accept2(position: Int, v: Any?) {
        when (id) {
            3 -> {
                // The quantity label of a sticker row in RequestAbaQrFragment: the quantity sheet
                // opens for that sticker.
                val sticker = v as QrSticker
                // The row index is written onto the sticker object itself before the sheet gets
                // it, so the sheet sees which row the sticker came from.
                sticker.position = position
                (target as RequestAbaQrFragment).showQuantitySheet(sticker)
            }

            9 -> {
                // The selection is forwarded only when the dialog has a listener, and a null
                // listener drops it; the dialog's adapter must be a UserSelectAdapter and the row
                // value a UserSummary.
                val dialog = target as CashierFilterDialogFragment
                dialog.listener?.onCashierItemSelected(dialog.adapter as UserSelectAdapter, v as UserSummary, position)
            }

            10 -> {
                // The row has already flipped the method's flag; the toggle label and the button
                // follow the new selection.
                val fragment = target as PaymentMethodFragment
                // hasUnselected() is true while any method is still off, and that flag is what
                // updateSelectAll receives.
                fragment.updateSelectAll(fragment.hasUnselected())
            }

            13 -> {
                // A mini-app row in MiniAppServicesFragment: whether the user accepted the mini
                // app's usage agreement is looked up first; the answer comes back as
                // CheckAcceptedUsageAgreement (a failed lookup counts as not accepted).
                val fragment = target as MiniAppServicesFragment
                val model = fragment.viewModel
                val miniApp = v as MiniApp
                // Both NoOpUnitAction slots do nothing; ResultAction and FailureAction each get
                // the model and the tapped mini app, and the subscription is added to
                // model.disposables.
                ApiResultHandler.execute(
                    model.valteLioDbRepository.database.valteLioRepository().checkValteLioAppAccess(miniApp.id),
                    NoOpUnitAction,
                    NoOpUnitAction,
                    ResultAction(model, miniApp),
                    FailureAction(model, miniApp),
                    model.disposables
                )
            }

            11 -> {
                // A transaction row in TransactionTabFragment: the host opens its details at the
                // row's place among the loaded transactions.
                val fragment = target as TransactionTabFragment
                // indexOf finds the row by equals and gives -1 when v is not among the loaded
                // rows; the index is passed on as found, and nothing happens when the listener is
                // null.
                fragment.listener?.onItemLongClick(fragment.transactionAdapter.data.indexOf(v))
            }
        }
    }

    /** 2: the options icon of an outlet row in OutletListFragment opens that outlet's menu. */
    override fun onOptionClick(view: AppCompatImageView, position: Int, outlet: Outlet2) {
        when (id) {
            // The popup is anchored on the tapped icon and also gets the row position and the
            // outlet, which come back with the chosen item in onItemSelected.
            2 -> (target as OutletListFragment).popupMenu.showMenu(view, position, outlet)
        }
    }

    /**
     * 4: a menu choice for an outlet of OutletDetailFragment2's search results, as the outlet tab
     * handles it: 1/2 turn the owner notifications on or off and 3 makes the outlet primary (both
     * with the PIN), 4 opens the printed-QR request.
     */
    override fun onItemSelected(position: Int, outlet: Outlet2, item: PopupItem) {
        when (id) {
            4 -> {
                val fragment = target as OutletDetailFragment2
                val pinDialog = fragment.pinDialogController
                when (item.id) {
                    1, 2 -> {
                        // Items 1 and 2 both flip the current setting rather than set a fixed
                        // value: an outlet with notifications on gets status false, and one with
                        // them off gets true.
                        val status = !outlet.isEnabledOwnerNotification()
                        pinDialog.showOutletReceivingDialog(status, outlet.outletName, object : MessageListener {
                            override fun onMessage(message: String) {
                                // Loading is applied before the request so the keypad is hidden
                                // while it runs; the entered PIN travels as message with the
                                // outlet id, the new status and the row position.
                                pinDialog.handlePinState(PinDialogArgs.Loading)
                                fragment.viewModel.updateOwnerNotification(outlet.id, message, status, position)
                            }
                        })
                    }
                    3 -> pinDialog.showConfirmPrimaryOutletDialog(outlet.outletName, object : MessageListener {
                        override fun onMessage(message: String) {
                            pinDialog.handlePinState(PinDialogArgs.Loading)
                            // Same order here: the keypad is hidden first, then the PIN and the
                            // outlet id go to setPrimaryOutlet.
                            fragment.viewModel.setPrimaryOutlet(outlet.id, message)
                        }
                    })
                    4 -> {
                        // The request screen takes a summary of the outlet that carries its row
                        // position, next to the business profile the fragment holds.
                        val detail = outlet.toSummary()
                        detail.position = position
                        fragment.startActivity(RequestAbaQrIntent(fragment.requireContext(), fragment.businessProfileSummary, detail))
                    }
                }
            }
        }
    }

    /**
     * 0: the PIN entered to join the cashback program in OutletCashbackSetupFragment; the join
     * request goes out with the sheet's current set-up.
     */
    override fun onMessage(message: String) {
        when (id) {
            0 -> {
                val fragment = target as OutletCashbackSetupFragment
                // cashbackSetupParam is read at the moment the PIN arrives, so the request carries
                // the set-up as it stands then.
                fragment.viewModel.submitCashbackSetup(fragment.cashbackSetupParam, message)
            }
        }
    }
}
