/*
 * Maps each payment status event from the QR request flow onto the request fragment. It covers
 * loading, the pin dialog state, success dialogs, error display, a deep link, the requested QR
 * info dialog and the return home. Only the first matching branch runs, and unlisted event types
 * do nothing. Both success branches give the success dialog a home intent as its next screen.
 */
package app.cashback.ui3

import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import app.cashier.dialog.PinDialogArgs
import app.cashier.ui.setLayoutText
import app.intent.HomeIntent
import app.intent2.OpenPaygoStoreC as OpenStoreFallback
import app.intent2.startViewOrFallback
import app.notification.RequestedAbaQrInfoDialog
import app.ui.success.SuccessDialogFragment
import app.ui2.hideWithFade
import com.daltabex.payway.R
import outlet.state.PaymentStatusEvent

class RequestResultHandler(val host: RequestAbaQrFragment) : Function1<PaymentStatusEvent, Unit> {
    override fun invoke(event: PaymentStatusEvent) {
        when {
            // Started calls onPinDialogSecondary and Pending calls onPinDialogPrimary, the same
            // pair the outlet picker uses to hide and show loading.
            event is PaymentStatusEvent.Started -> host.onPinDialogSecondary()
            event is PaymentStatusEvent.Pending -> host.onPinDialogPrimary()
            event is PaymentStatusEvent.RequestAbaQrByDeliverySuccess -> {
                // The pin dialog is moved to its error state with a null error before the deep
                // link is opened.
                host.pinDialogController.handlePinState(PinDialogArgs.Error(null))
                val context = host.requireContext()
                val uri = event.response.abaPayDeepLink.toUri()
                // The response's deep link is opened with a store-opening fallback handed to
                // startViewOrFallback.
                context.startViewOrFallback(uri, OpenStoreFallback(context))
            }

            event is PaymentStatusEvent.Requested -> {
                host.pinDialogController
                    .handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))

                val context = host.requireContext()
                val homeIntent = HomeIntent(context, true)
                // Assigning flags replaces any the HomeIntent constructor set.
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing home activity forward and finishes
                // the activities above it.
                homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                val config = SuccessDialogFragment
                    .Config()
                    .apply {
                        title = host.getString(R.string.text_title_request_submitted).orEmpty()
                        subtitle = host.getString(
                            R.string.text_order_placed_for_delivery,
                            host.viewModel2.preference.getPlan()?.deliveryEstimation ?: 0
                        ).orEmpty()
                        nextScreenIntent = homeIntent
                        buttonLabel = context.getString(R.string.button_done)
                    }
                val successDialog = SuccessDialogFragment()
                // A newly built fragment normally has no arguments, so a new bundle holding the
                // config under CONFIG is created; otherwise the config is added to the existing
                // bundle.
                if (successDialog.arguments == null) {
                    val bundle = Bundle()
                    bundle.putParcelable("CONFIG", config)
                    successDialog.arguments = bundle
                } else {
                    successDialog.arguments?.putParcelable("CONFIG", config)
                }
                successDialog.show(
                    host.childFragmentManager,
                    "SuccessDialogFragment"
                )
            }

            // Same steps as Requested, except the subtitle has no delivery estimate.
            event is PaymentStatusEvent.Completed -> {
                host.pinDialogController
                    .handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))

                val context = host.requireContext()
                val homeIntent = HomeIntent(context, true)
                homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                val config = SuccessDialogFragment
                    .Config()
                    .apply {
                        title = host.getString(R.string.text_title_request_submitted).orEmpty()
                        subtitle = context.getString(R.string.text_order_placed)
                        nextScreenIntent = homeIntent
                        buttonLabel = context.getString(R.string.button_done)
                    }
                val successDialog = SuccessDialogFragment()
                if (successDialog.arguments == null) {
                    val bundle = Bundle()
                    bundle.putParcelable("CONFIG", config)
                    successDialog.arguments = bundle
                } else {
                    successDialog.arguments?.putParcelable("CONFIG", config)
                }
                successDialog.show(
                    host.childFragmentManager,
                    "SuccessDialogFragment"
                )
            }

            event is PaymentStatusEvent.Error -> {
                val error = event.e
                // With no pin dialog open the error is shown as a message with its code; otherwise
                // it is passed into the pin dialog.
                if (host.pinDialogController.currentPinDialog() == null) {
                    host.showErrorMessage(error.message, error.status.errorCodeDisplay())
                } else {
                    host.pinDialogController.handlePinState(PinDialogArgs.Error(error))
                }
            }

            event is PaymentStatusEvent.ReceivedRequestedAbaQrInfo -> {
                val abaQrInfo = event.info

                // A null info leaves the screen unchanged.
                if (abaQrInfo != null) {
                    // Reset the chosen receiving option
                    host.binding.secondaryInputLayout.setLayoutText("")
                    host.binding.footerSection.root.hideWithFade(
                        animate = false
                    )
                    // Clearing the option and location lets the form start over once the info
                    // dialog is shown.
                    host.selectedReceivingOption = null
                    host.resetLocation()

                    val infoDialog = RequestedAbaQrInfoDialog()
                    if (infoDialog.arguments == null) {
                        val bundle = Bundle()
                        bundle.putParcelable("ARG_INFO", abaQrInfo)
                        infoDialog.arguments = bundle
                    } else {
                        infoDialog.arguments?.putParcelable("ARG_INFO", abaQrInfo)
                    }
                    infoDialog.show(
                        host.childFragmentManager,
                        "RequestedAbaQrInfoDialogFragment"
                    )
                }

            }

            event is PaymentStatusEvent.CheckDeliveryPaymentStatus -> {
                // Only a paid delivery leads home; the extra flags the arrival as coming from the
                // checkout success deep link.
                if (event.isPaid) {
                    val context = host.requireContext()
                    val homeIntent = HomeIntent(context, true).also {
                        it.putExtra("IS_FROM_ABA_QR_CHECKOUT_SUCCESS_DEEP_LINK", true)
                        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }

                    host.startActivity(homeIntent)
                }
            }
        }
    }
}
