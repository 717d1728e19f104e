/*
 * Turns each CashierEvent from the add-cashier flow into changes on AddCashierFragment, acting as
 * a plain function wherever a (CashierEvent) -> Unit is expected. Loading events toggle the
 * fragment's progress, and errors go to its error display. A created cashier is logged, stored on
 * the fragment and offered through a share dialog for its registration code. Server validation
 * messages are placed on form fields, and the outlet-loaded event preselects an outlet in the
 * linked-outlet view.
 */
package app.cashback.ui2

import android.os.Bundle
import app.analytics.config.AnalyticsLogger
import app.cashier.ui.ShareCashierCodeDialog
import app.merchant.model.OutletSummary
import cashier.state.CashierEvent
import com.daltabex.payway.R
import app.cashier.dialog.PinDialogArgs

class CashierStateHandler(private val fragment: AddCashierFragment) : (CashierEvent) -> Unit {
  override fun invoke(state: CashierEvent) {
    when (state) {
      is CashierEvent.Cleared -> {
        fragment.showLoading()
      }

      is CashierEvent.Dismissed -> {
        fragment.hideLoading()
      }

      is CashierEvent.Success -> {
        val response = state.response
        val registerCode = response.registerCode
        val registerCodeExpiry = response.registerCodeExpireIn
        // The ?. call skips logging cashier_created when firebaseAnalytics is null.
        AnalyticsLogger.instance.firebaseAnalytics?.logEvent("cashier_created", null)
        fragment.userProfile = response.cashier
        // The PIN dialog is reset with empty arguments before the share sheet appears.
        fragment.pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))

        // Share bottom sheet dialog
        val subtitle: String? = fragment.getString(R.string.regenerate_registration_code, response.cashier.firstName)
        val bottomSheetDialogFragment = ShareCashierCodeDialog().apply {
          // A new dialog normally has no arguments, so a bundle is created; otherwise the code,
          // expiry and subtitle are written into the existing one under the same keys.
          if (arguments == null) {
            val bundle = Bundle()
            bundle.putString("arg_code", registerCode)
            bundle.putLong("arg_expired_in", registerCodeExpiry)
            if (subtitle != null) {
              bundle.putString("arg_subtitle", subtitle)
            }
            arguments = bundle
          } else {
            arguments?.apply {
              putString("arg_code", registerCode)
              putLong("arg_expired_in", registerCodeExpiry)
              if (subtitle != null) {
                putString("arg_subtitle", subtitle)
              }
            }
          }
          // Sharing and closing the sheet both receive the creation response, so each can use the
          // new cashier's data.
          onShareTextListener = ShareInviteCodeAction(fragment, response)
          onCloseListener = OpenSummaryAction(fragment, response)
        }
        bottomSheetDialogFragment.show(fragment.childFragmentManager, "ShareCashierCodeDialogFragment")
      }

      is CashierEvent.Error -> {
        fragment.showError(state.exception)
      }

      is CashierEvent.ServerValidation -> {
        val errors = state.formFields
        fragment.pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
        // Each error key is an index into the four fields below: 0 email, 1 phone, 2 linked
        // outlet, 3 date of birth. For example, key 1 puts its message on textInputPhone; keys
        // must stay within 0..3.
        for (fieldError in errors) {
          val inputFields = listOf(fragment.binding.textInputEmail, fragment.binding.textInputPhone, fragment.binding.textInputLinkedOutlet, fragment.binding.textInputDateOfBirth)
          inputFields[fieldError.key].error = fieldError.value
        }
      }

      is CashierEvent.MerchantAvailableOutletLoaded -> {
        val totalMerchantOutlet = state.totalMerchantOutlet
        val outletSummary = state.singleOutlet?.toSummary()

        // A single outlet from the event is preselected, linked and labelled. Without one, the
        // label is hidden and the outlet passed in ARG_OUTLET is linked instead, if present.
        if (outletSummary != null) {
          val adapter = fragment.binding.linkedOutletView.adapter
          adapter.selectedOutlet = outletSummary
          adapter.addLinkedOutlet(null, outletSummary)
          // When more than one outlet is listed, the row at size - 2 is rebound; with three
          // outlets, that is position 1.
          if (adapter.outlets.size > 1) {
            adapter.notifyItemChanged(adapter.outlets.size - 2)
          }
          fragment.binding.linkedOutletView.setLinkedTextVisible(true)
        } else {
          fragment.binding.linkedOutletView.setLinkedTextVisible(false)
          val outlet = fragment.requireArguments().getParcelable<OutletSummary>("ARG_OUTLET")
          val linkedOutletView = fragment.binding.linkedOutletView
          if (outlet != null) {
            val adapter = linkedOutletView.adapter
            adapter.selectedOutlet = outlet
            adapter.addLinkedOutlet(null, outlet)
            if (adapter.outlets.size > 1) {
              adapter.notifyItemChanged(adapter.outlets.size - 2)
            }
          }
        }

        // The view's linkLimit is set to the merchant's total outlet count.
        fragment.binding.linkedOutletView.linkLimit = totalMerchantOutlet
        fragment.viewModel.isLoading = true
      }
      else -> {}
    }
  }
}
