/*
 * Turns outlet events into UI on the outlet detail fragment. A failure goes to the open PIN
 * dialog, or else to a new message dialog with the error message and display error code. Opening
 * an outlet refreshes the fragment and shows a success message. A notification update reports
 * whether owner notifications are on or off and replaces that outlet's row in the adapter. Other
 * events are ignored.
 */
package app.cashback.ui3

import android.os.Bundle
import app.dialog.fragments.MessageDialogFragment
import app.cashier.dialog.PinDialogArgs

import outlet.state.OutletEvent
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment2

class OutletErrorHandler(
    private val fragment: OutletDetailFragment2
) : (OutletEvent) -> Unit {

    override fun invoke(event: OutletEvent) {
        when (event) {
            is OutletEvent.Failure -> {
                val exception = event.exception
                val pinDialogController = fragment.pinDialogController
                // With no PIN dialog open, the error is shown in a standalone dialog tagged
                // message_dialog; otherwise the open PIN dialog shows it as its error state.
                if (pinDialogController.currentPinDialog() == null) {
                    val content = exception.message
                    val errorCode = exception.status.errorCodeDisplay()
                    val messageDialog = MessageDialogFragment()
                    if (messageDialog.arguments == null) {
                        messageDialog.arguments = Bundle().apply {
                            putString("content", content)
                            putString("ERROR_CODE", errorCode)
                        }
                    } else {
                        messageDialog.arguments?.putString("content", content)
                        messageDialog.arguments?.putString("ERROR_CODE", errorCode)
                    }
                    messageDialog.show(fragment.childFragmentManager, "message_dialog")
                } else {
                    val pinDialogController2 = fragment.pinDialogController
                    pinDialogController2.handlePinState(PinDialogArgs.Error(exception))
                }
            }
            is OutletEvent.Opened -> {
                fragment.refresh()
                fragment.showMessage(fragment.getString(R.string.msg_success_set_primary_outlet))
            }
            is OutletEvent.NotificationUpdated -> {
                val updated = event.response.outlet
                // company holds the on or off label that is placed into the notification message.
                val company = fragment.getString(
                    if (updated.isEnabledOwnerNotification()) R.string.action_on else R.string.action_off
                )
                fragment.showMessage(fragment.getString(R.string.msg_notification_is_on_or_off, company))
                val outletAdapter = fragment.outletAdapter
                val header = outletAdapter.headerCount
                // outletPos indexes the adapter's items, but adapter positions are shifted by the
                // header rows; with one header, outletPos 2 is redrawn at position 3.
                outletAdapter.items[event.outletPos] = updated
                outletAdapter.notifyItemChanged(header + event.outletPos)
            }
            else -> {}
        }
    }
}
