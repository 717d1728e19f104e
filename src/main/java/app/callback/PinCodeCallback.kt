/** Carries the PIN branches of CallbackDispatcher.onCodeEntered; CallbackDispatcher itself stays left out of the build. */
package app.callback

import app.cashback.ui2.AddCashierFragment
import app.cashback.ui3.AddOutletFragment
import app.cashier.ForwardOutletToState
import app.cashier.HandleCashierError
import app.cashier.ResetStateOnCashier
import app.cashier.ShowLoadingOnCashier
import app.cashier.ClearStateHandler as ShowLoadingOnCashierUpdate
import app.cashier.CloseHandler as ResetStateOnCashierUpdate
import app.cashier.LoadErrorHandler as HandleCashierUpdateError
import app.cashier.ui.getTrimmedEditText as inputText
import app.cashier.ui.getTrimmedEditText as phoneDigits
import app.cashier.ui.getTrimmedLayoutText as layoutText
import app.cashier2.ErrorHandlerE as ErrorHandler
import app.cashier2.PostSelectedItem
import app.cashier2.ShowEventEA as ShowEvent
import app.cashier2.ShowRetryEventA as ShowRetryEvent
import app.lockscreen.MessageListener
import async.executeWith
import cashier.ForwardCashierUpdate
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment

/**
 * A PIN dialog's listener: [kind] selects what the entered PIN confirms (25: create the cashier of
 * an AddCashierFragment, 28: update the cashier of a CashierDetailFragment, else: create the outlet
 * of an AddOutletFragment), and [target] is that fragment.
 */
class PinCodeCallback(val kind: Int, val target: Any?) : MessageListener {

    /**
     * Every dialog message is treated as the entered PIN.
     */
    override fun onMessage(message: String) = onCodeEntered(message)

    /**
     * target is cast to the fragment that the kind expects, so a mismatched or null target fails
     * at the cast before any request is sent.
     */
    fun onCodeEntered(code: String) {
        when (kind) {
            25 -> {
                val fragment = target as AddCashierFragment
                val viewModel = fragment.viewModel
                // A missing business id is sent as an empty string.
                val businessId = fragment.businessProfileSummary.businessId ?: ""
                // The outlet ids currently linked in the form's linked outlets view.
                val linkedOutletIds = fragment.binding.linkedOutletsView.linkedOutletIds
                // inputText and phoneDigits are both getTrimmedEditText imported under two names,
                // so every field here is read through the same helper.
                val firstName = fragment.binding.editTextFirstName.inputText()
                val lastName = fragment.binding.editTextLastName.inputText()
                val idCard = fragment.binding.editTextOutletIdCard.inputText()
                val phoneNumber = fragment.binding.editTextCashierPhone.phoneDigits()
                // The prefix is put in front of the digits, e.g. "12345678" becomes "85512345678".
                val phone = "855" + phoneNumber
                val allowRefund = fragment.viewModel.allowRefund
                val cashierProfile = fragment.viewModel.cashierProfile
                // All form values are read when the PIN arrives. The entered code goes last, and
                // the subscription joins the view model's disposables.
                viewModel.cashierRepository.createCashier(
                    businessId, linkedOutletIds, firstName, lastName, idCard, phone, allowRefund, cashierProfile, code
                ).executeWith(
                    ShowLoadingOnCashier(viewModel), ResetStateOnCashier(viewModel),
                    ForwardOutletToState(viewModel), HandleCashierError(viewModel), viewModel.disposables
                )
            }
            28 -> {
                val fragment = target as CashierDetailFragment
                val viewModel = fragment.viewModel
                val cashier = viewModel.cashier
                // With no cashier loaded, the entered code is dropped and no update is sent.
                if (cashier != null) {
                    // The values come from viewModel.cashier as it was loaded, not from the
                    // screen's fields, so edits reach the request only through that object.
                    viewModel.cashierRepository.updateCashier(
                        cashier.cashierId, cashier.firstName, cashier.lastName, cashier.idCard,
                        cashier.phone, cashier.outletIds, cashier.allowRefund, code
                    ).executeWith(
                        ShowLoadingOnCashierUpdate(viewModel), ResetStateOnCashierUpdate(viewModel),
                        ForwardCashierUpdate(viewModel), HandleCashierUpdateError(viewModel), viewModel.disposables
                    )
                }
            }
            else -> {
                // Any kind other than 25 or 28 lands here, so target must then be an
                // AddOutletFragment.
                val fragment = target as AddOutletFragment
                val viewModel = fragment.viewModel
                val businessId = fragment.businessProfileSummary.businessId ?: ""
                // layoutText is getTrimmedLayoutText under another name.
                val outletName = fragment.binding.textInputOutletName.layoutText()
                val outletAddress = fragment.binding.textInputOutletAddress.layoutText()
                val outletCity = fragment.binding.textInputOutletCity.layoutText()
                // The active switch is sent as the string "1" or "0".
                val status = if (fragment.binding.switchActive.isChecked) "1" else "0"
                // Missing arguments and a missing ARG_BANNER both send an empty banner.
                val banner = fragment.arguments?.getString("ARG_BANNER") ?: ""
                // With no selected location, latitude and longitude are both sent as null.
                val latitude = fragment.selectedLocation?.latitude
                val longitude = fragment.selectedLocation?.longitude
                // Latitude and longitude lead the argument list, and the code comes last.
                viewModel.outletRepository.createOutlet(
                    latitude, longitude, businessId, outletName, outletAddress, outletCity, status, banner, code
                ).executeWith(
                    ShowRetryEvent(viewModel), ShowEvent(viewModel), PostSelectedItem(viewModel),
                    ErrorHandler(viewModel), viewModel.disposables
                )
            }
        }
    }
}
