/*
 * On a delivery QR response, clears the pending lockRequest and posts
 * CheckDeliveryPaymentStatus(false); the response itself is not read.
 */
package app.cashier2

import app.merchant.model.RequestAbaQrByDeliveryResponse
import outlet.state.PaymentStatusEvent

internal class ClearSelectionZ1(private val viewModel: LockScreenViewModel) :
    Function1<RequestAbaQrByDeliveryResponse, Unit> {
    override fun invoke(o: RequestAbaQrByDeliveryResponse) {
        viewModel.lockRequest = null
        viewModel.state.value = PaymentStatusEvent.CheckDeliveryPaymentStatus(false)
    }
}
