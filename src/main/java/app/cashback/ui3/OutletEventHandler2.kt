/*
 * Turns outlet events into feedback on the outlet list fragment: a notification toggle updates one
 * list row and confirms, an opened outlet refreshes the host and pops the fragment, and a failure
 * goes to an open PIN dialog or to a new message dialog. Other events are ignored.
 */
package app.cashback.ui3

import android.os.Bundle
import app.cashier.dialog.PinDialogArgs
import app.dialog.fragments.MessageDialogFragment
import outlet.state.OutletEvent
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment

class OutletEventHandler2(private val outletListFragment: OutletListFragment) :
    Function1<OutletEvent, Unit> {

    override fun invoke(event: OutletEvent) {
        when (event) {
            is OutletEvent.NotificationUpdated -> {
                val response = event.response.outlet
                val outletPos = event.outletPos
                outletListFragment.showSuccessDialog(
                    outletListFragment.getString(
                        R.string.msg_notification_is_on_or_off,
                        if (response.isEnabledOwnerNotification()) {
                            outletListFragment.getString(R.string.action_on)
                        } else {
                            outletListFragment.getString(R.string.action_off)
                        }
                    )
                )
                outletListFragment.outletAdapter.let {
                    // outletPos counts data items but adapter positions include headers; with one
                    // header, item 3 redraws at position 4.
                    it.items[outletPos] = response
                    it.notifyItemChanged(it.headerCount + outletPos)
                }
            }
            is OutletEvent.Opened -> {
                // The refresh is requested before popping; without a listener it is skipped, while
                // the pop and the dialog still happen.
                outletListFragment.listener?.onRefreshRequested()
                outletListFragment.popSelfIfTop()
                outletListFragment.showSuccessDialog(
                    outletListFragment.getString(R.string.msg_success_set_primary_outlet)
                )
            }
            is OutletEvent.Failure -> {
                val mainException = event.exception
                // An open PIN dialog receives the error as its state; only when none is open does
                // a standalone message dialog appear.
                if (outletListFragment.pinDialogController.currentPinDialog() == null) {
                    val exception = mainException
                    val message = exception.message
                    val errorCode = exception.status.errorCodeDisplay()
                    val dialog = MessageDialogFragment()
                    val arguments = dialog.arguments
                    // A new dialog may lack arguments, so a Bundle is made; otherwise the keys go
                    // into the existing one.
                    if (arguments == null) {
                        dialog.arguments = Bundle().apply {
                            putString("content", message)
                            putString("ERROR_CODE", errorCode)
                        }
                    } else {
                        arguments.putString("content", message)
                        arguments.putString("ERROR_CODE", errorCode)
                    }
                    dialog.show(outletListFragment.childFragmentManager, "message_dialog")
                } else {
                    outletListFragment.pinDialogController.handlePinState(PinDialogArgs.Error(mainException))
                }
            }
            else -> {}
        }
    }

}
