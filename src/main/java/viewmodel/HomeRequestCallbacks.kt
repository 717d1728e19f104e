/*
 * Small function objects, each wrapping one reaction of HomeViewModel, so the request handler
 * receives plain lambdas. The QR set and the link set differ only in the start step and the
 * success payload.
 */
package viewmodel

import app.home.actions.HomeEvent
import app.merchant.model.OutletQr
import app.merchant.model.PaymentLinkResponse
import com.daltabex.payway.core.util.exception.WrappedException
import feature.home.viewmodel.HomeViewModel

// The callbacks of the two home requests that BusinessProfileClickListener runs through
// ApiResultHandler.handle (onStart, onFinish, onSuccess, onError, in that argument order): the QR
// for the entered amount and the direct payment link. HomeEventHandler shows the progress
// indicator on ClearEvent and hides it on ResetEvent.

/**
 * onStart of the QR request. The progress indicator shows only when the outlet keeps no QR data,
 * that is when the QR has to come from the server.
 */
class QrCreatedCallback(
    private val noQrData: Boolean,
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        // When QR data is already kept, no progress is shown at the start, yet the finish step
        // below still posts ResetEvent.
        if (noQrData) {
            viewModel.stateLiveData.setValue(HomeEvent.ClearEvent)
        }
    }
}

/** onFinish of the QR request: hides the progress indicator, after success or failure. */
class QrErrorCallback(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        // All of these use setValue, which throws off the main thread, so every callback has to be
        // invoked there.
        viewModel.stateLiveData.setValue(HomeEvent.ResetEvent)
    }
}

/** onSuccess of the QR request: the screen shows the generated QR. */
class QrNetworkErrorCallback(private val viewModel: HomeViewModel) : (OutletQr) -> Unit {
    override fun invoke(outletQr: OutletQr) {
        // The whole OutletQr is carried in the event, and the screen reads what it needs from it.
        viewModel.stateLiveData.setValue(HomeEvent.QrGeneratedEvent(outletQr))
    }
}

/** onError of the QR request: handleError picks the retry, deactivation or error event. */
class QrCompleteCallback(private val viewModel: HomeViewModel) : (WrappedException) -> Unit {
    override fun invoke(e: WrappedException) {
        // Both requests use the same handleError, so their error paths behave alike.
        viewModel.handleError(e)
    }
}

/** onStart of the payment link request: shows the progress indicator. */
class SaveLinkSuccessCallback(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        // Unlike the QR start step, this one has no condition: progress shows for every link
        // request.
        viewModel.stateLiveData.setValue(HomeEvent.ClearEvent)
    }
}

/** onFinish of the payment link request: hides the progress indicator. */
class SaveLinkErrorCallback(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        // Paired with the start step above, so the progress shown there is hidden whichever way
        // the request ends.
        viewModel.stateLiveData.setValue(HomeEvent.ResetEvent)
    }
}

/** onSuccess of the payment link request: the screen copies or shares the new link. */
class SaveLinkNetworkErrorCallback(private val viewModel: HomeViewModel) : (PaymentLinkResponse) -> Unit {
    override fun invoke(response: PaymentLinkResponse) {
        // Only paymentLink is passed on; the rest of the response is not used.
        viewModel.stateLiveData.setValue(HomeEvent.DirectLinkGenerated(response.paymentLink))
    }
}

/** onError of the payment link request: handleError picks the retry, deactivation or error event. */
class SaveLinkCompleteCallback(private val viewModel: HomeViewModel) : (WrappedException) -> Unit {
    override fun invoke(e: WrappedException) {
        // Both QR and link failures arrive here as the same wrapped exception type.
        viewModel.handleError(e)
    }
}
