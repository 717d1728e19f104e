package app.cashier2

import app.merchant.model.RequestQrByDeliveryResponse
import kotlin.jvm.functions.Function1
import outlet.state.PaymentStatusEvent

internal class ClearSelectionZ1(private val viewModel: LockScreenViewModel) :
    Function1<RequestQrByDeliveryResponse, Unit> {
    override fun invoke(o: RequestQrByDeliveryResponse) {
        // lockRequest is cleared before the result is posted, so observers never see it set. The
        // response is ignored.
        viewModel.lockRequest = null
        viewModel.mutableResults.value = PaymentStatusEvent.CheckDeliveryPaymentStatus(false)
    }
}
