/*
 * Maps OutletEvent values from outlet creation onto AddOutletFragment's UI: the toolbar progress
 * view, field errors, failure messages and the success dialog. A failure is shown in the PIN
 * dialog when one is open, and in a message dialog otherwise. Success stores the new outlet and
 * resets the PIN dialog before showing a confirmation. Event types not listed here are ignored.
 */
package app.cashback.ui3

import android.os.Bundle
import app.analytics.config.AnalyticsLogger
import app.cashier.dialog.PinDialogArgs
import app.cashier.ui.OutletCreatedDialog
import outlet.state.OutletEvent
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException
import app.cashback.ui3.AddOutletFragment

class OutletUiStateHandler(
    private val fragment: AddOutletFragment
) : (OutletEvent) -> Unit {

    override fun invoke(event: OutletEvent) {
        when (event) {
            is OutletEvent.Cancelled -> {
                fragment.binding.includedToolbar.progressView.show()
            }
            is OutletEvent.Reset -> {
                fragment.binding.includedToolbar.progressView.hide()
            }
            is OutletEvent.ServerValidation -> {
                // The PIN dialog gets an error with no exception. Each rejected field is then
                // marked, with the key indexing inputLayouts and the value used as its error text.
                fragment.pinDialogController.handlePinState(PinDialogArgs.Error(null))
                for (local in event.formFields) {
                    fragment.inputLayouts[local.key].error = local.value
                    // Focus is requested field by field, so with several errors the last field
                    // iterated keeps focus.
                    fragment.inputLayouts[local.key].requestFocus()
                }
            }
            is OutletEvent.Failure -> {
                val status: WrappedException = event.exception
                // With no PIN dialog showing, the status message and error code go to a message
                // dialog. Otherwise the whole exception is passed to the open PIN dialog.
                if (fragment.pinDialogController.currentPinDialog() == null) {
                    fragment.showMessageDialog(
                        status.status.message,
                        status.status.errorCodeDisplay(),
                        FocusOutletNameAction(fragment)
                    )
                } else {
                    fragment.pinDialogController.handlePinState(PinDialogArgs.Error(status))
                }
            }
            is OutletEvent.CreateSuccess -> {
                val response = event.response

                AnalyticsLogger.instance.firebaseAnalytics?.logEvent("sales_point_created", null)

                fragment.outlet = response.outlet.toSummary()
                // The count of linkable cashiers from the response is stored in
                // pendingRequestCode.
                fragment.pendingRequestCode = response.totalLinkableCashier
                // Resets the PIN dialog to an empty state now that creation has succeeded.
                fragment.pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))

                val title: String? = fragment.getString(R.string.text_done)
                val subTitle = fragment.getString(R.string.text_new_outlet_subtitle)
                val dialog = OutletCreatedDialog()
                val arguments = dialog.arguments
                // Both branches write the same keys. A fresh dialog normally has null arguments,
                // and a null title is left out.
                if (arguments == null) {
                    dialog.arguments = Bundle().apply {
                        if (title != null) {
                            putString("arg_title", title)
                        }
                        putString("arg_subtitle", subTitle)
                    }
                } else {
                    if (title != null) {
                        arguments.putString("arg_title", title)
                    }
                    arguments.putString("arg_subtitle", subTitle)
                }
                dialog.show(fragment.childFragmentManager, "tag_outlet_dialog")
            }
            else -> {}
        }
    }
}
