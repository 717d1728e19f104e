/*
 * Adapts cashier-list events to OutletDetailFragment. Loading show and hide go to the fragment's
 * optional listener as onEditRequested and onDeleteRequested. An outlet pick opens the fragment's
 * outlet editor, and errors become a message dialog. A cashier-deleted event sets the fragment's
 * cashierAdded flag, then shows a success text and refreshes.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import app.cashback.ui2.CashierListCallbacks
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException
import app.merchant.model.OutletSummary
import app.merchant.model.UserSummary

/**
 * Handles [CashierListCallbacks] events for [OutletDetailFragment].
 */
class AddCashierCallbacks(
   private val fragment: OutletDetailFragment
) : CashierListCallbacks {

   override fun showLoading() {
      // When no listener is set, the call is skipped and nothing happens.
      fragment.listener?.onEditRequested()
   }

   override fun hideLoading() {
      fragment.listener?.onDeleteRequested()
   }

   override fun onOutletSelected(outlet: OutletSummary) {
      fragment.openEditOutlet(outlet)
   }

   /**
    * The exception message goes into message, and the status's display code into errorCode.
    */
   override fun showError(e: WrappedException) {
      fragment.showMessageDialog(
         message = e.message.orEmpty(),
         errorCode = e.status.errorCodeDisplay()
      )
   }

   override fun onCashierDeleted(user: UserSummary) {
      fragment.cashierAdded = true
      // The success text is read from resources and passed as the single argument to
      // showSuccessAndRefresh.
      fragment.getString(R.string.add_cashier_to_outlet_success)
         .run(fragment::showSuccessAndRefresh)
   }
}
