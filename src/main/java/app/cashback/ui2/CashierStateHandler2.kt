/*
 * Applies cashier events to the cashier detail screen. Cleared and Dismissed are forwarded to the
 * fragment's callback. Result fills the whole screen from the loaded cashier. The other branches
 * reset the PIN dialog, update status or photo, and show success messages. Several branches cast
 * the fragment's view model to the outlet cashier view model, so they require that type. Each
 * branch returns after running, and event types without a branch are ignored.
 */
package app.cashback.ui2

import app.analytics.config.AnalyticsLogger
import android.os.Bundle
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import app.cashier.ui.ShareCashierCodeDialog
import app.cashier.dialog.PinDialogArgs
import cashier.state.CashierEvent
import app.payway.model.ActivationState
import app.cashier.OutletCashierViewModel as CashierDetailViewModel

class CashierStateHandler2(private val fragment: CashierDetailFragment) : (CashierEvent) -> Unit {
    override operator fun invoke(event: CashierEvent) {
        if (event is CashierEvent.Cleared) {
            // Cleared maps to onDeleteClicked and Dismissed to onEditClicked on the callback, and
            // a null callback drops the event.
            val cb = fragment.callback
            cb?.onDeleteClicked()
            return
        }
        if (event is CashierEvent.Dismissed) {
            val cb = fragment.callback
            cb?.onEditClicked()
            return
        }
        if (event is CashierEvent.Error) {
            fragment.showError(event.exception)
            return
        }
        if (event is CashierEvent.Result) {
            val response = event.response
            val binding = fragment.binding
            val userDetails = response.cashier.toUserDetails()
            val outletView = binding.outletView
            outletView.linkedAccount = userDetails
            // The linked text is visible only when the response carries a cashier state.
            outletView.setLinkedTextVisible(response.cashierState != null)
            outletView.linkLimit = response.retryCount
            val outlets = response.cashier.getOutlets()
            outletView.adapter.appendItems(outlets)
            val cashier = response.cashier
            val state = ActivationState.fromValue(cashier.active)
            val statusStyler = fragment.statusStyler
            statusStyler.value.applyStatus(fragment.binding.footerBinding.txtStatus, state)
            val footerBinding = binding.footerBinding
            statusStyler.value.applyStatus(footerBinding.txtStatus, state)
            fragment.bindCashierDetail(cashier)
            fragment.binding.toggle.isChecked = cashier.isRefundAllowed
            (fragment.viewModel as CashierDetailViewModel).selectedIndex = cashier.active
            // An empty photo string skips the image load and leaves the profile view unchanged.
            if (cashier.photo.length > 0) {
                footerBinding.profileView.loadImage(cashier.photo)
            }
            val toolbar = fragment.binding.toolbar
            toolbar.setTitle(cashier.fullName)
            // Menu clicks are routed to the fragment's handleOptionsItem, and updateMenuVisibility
            // then adjusts the items of the menu just inflated.
            toolbar.inflateMenu(R.menu.menu_cashier_detail)
            toolbar.setOnMenuItemClickListener(fragment::handleOptionsItem)
            val menu = toolbar.menu
            fragment.updateMenuVisibility(menu)
            val cb = fragment.callback
            cb?.onCashierUpdated(cashier)
            return
        }
        if (event is CashierEvent.NewInviteCodeGenerated) {
            val controller = fragment.pinDialogController
            // The PIN dialog is reset to its empty state before the share sheet opens.
            controller.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
            val response = event.response
            val name = response.cashier.fullName
            val code = response.registerCode
            val codeExpireIn = response.registerCodeExpireIn
            val subtitle: String? = fragment.getString(R.string.regenerate_registration_code, name)
            val dialog = ShareCashierCodeDialog()
            // Both branches write arg_code and arg_expired_in, plus arg_subtitle when it is
            // non-null. The else branch runs only if the dialog already had arguments after
            // construction.
            if (dialog.arguments == null) {
                val bundle = Bundle()
                bundle.putString("arg_code", code)
                bundle.putLong("arg_expired_in", codeExpireIn)
                if (subtitle != null) {
                    bundle.putString("arg_subtitle", subtitle)
                }
                dialog.arguments = bundle
            } else {
                val arguments = dialog.arguments
                if (arguments != null) {
                    arguments.putString("arg_code", code)
                    arguments.putLong("arg_expired_in", codeExpireIn)
                    if (subtitle != null) {
                        arguments.putString("arg_subtitle", subtitle)
                    }
                }
            }
            // The share listener receives the fragment, the cashier name and the whole response.
            dialog.onShareTextListener = ShareCodeSender(fragment, name, response)
            val childFm = fragment.childFragmentManager
            dialog.show(childFm, "ShareCashierCodeDialogFragment")
            return
        }
        if (event is CashierEvent.CashierStatusUpdated) {
            val status = event.status
            val controller = fragment.pinDialogController
            controller.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
            (fragment.viewModel as CashierDetailViewModel).selectedIndex = status
            val state = ActivationState.fromValue(status)
            val styler = fragment.statusStyler.value
            styler.applyStatus(fragment.binding.footerBinding.txtStatus, state)
            val menu = fragment.binding.toolbar.menu
            fragment.updateMenuVisibility(menu)
            // The status is compared with raw enum values. INACTIVE logs cashier_deactivated,
            // skipped when firebaseAnalytics is null, and shows the deactivation message. ACTIVE
            // shows the activation message. Any other value shows no dialog.
            if (status == ActivationState.INACTIVE.value) {
                val analytics = AnalyticsLogger.instance.firebaseAnalytics
                analytics?.logEvent("cashier_deactivated", null)
                val message = fragment.getString(R.string.deactivate_cashier_success)
                fragment.showSuccessDialog(message)
            } else if (status == ActivationState.ACTIVE.value) {
                val message = fragment.getString(R.string.activate_cashier_success)
                fragment.showSuccessDialog(message)
            }
            val cb = fragment.callback
            if (cb != null) {
                // selectedIndex was set to the new status above, so the callback receives that
                // status and whether the selected cashier is enabled, with false when no cashier
                // is selected.
                val selectedIndex = (fragment.viewModel as CashierDetailViewModel).selectedIndex
                val selectedCashier = (fragment.viewModel as CashierDetailViewModel).selectedCashier
                cb.onPermissionChanged(selectedIndex, selectedCashier?.isEnabled() ?: false)
            }
            return
        }
        if (event is CashierEvent.Deleted) {
            // On deletion the callback's onActivateClicked is called first, then cashier_deleted
            // is logged, the PIN dialog is reset and the delete success message is shown.
            val cb = fragment.callback
            cb?.onActivateClicked()
            val analytics = AnalyticsLogger.instance.firebaseAnalytics
            analytics?.logEvent("cashier_deleted", null)
            val controller = fragment.pinDialogController
            controller.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
            val message = fragment.getString(R.string.delete_cashier_success)
            fragment.showSuccessDialog(message)
            return
        }
        if (event is CashierEvent.RefundingPermissionUpdated) {
            val cashier = event.cashier
            val controller = fragment.pinDialogController
            controller.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
            // The message follows the updated cashier's refund flag, and this branch does not
            // change the toggle.
            val message = if (cashier.isRefundAllowed) {
                fragment.getString(R.string.transaction_refund_allowed_success)
            } else {
                fragment.getString(R.string.transaction_refund_denied_success)
            }
            fragment.showSuccessDialog(message)
            return
        }
        if (event is CashierEvent.PhotoUploaded) {
            // stateApplied is set even when the photo string is empty, and in that case the
            // current image is kept.
            fragment.stateApplied = true
            val photo = event.photo
            if (photo.length > 0) {
                fragment.binding.footerBinding.profileView.loadImage(photo)
            }
            return
        }
    }
}
