/*
 * Stores the response's detail as the LockScreenViewModel's lockRequest. It then writes
 * RequestAbaQrByDeliverySuccess, carrying the full response, to that model's state.
 */
package app.cashier2

import app.merchant.model.RequestAbaQrByDeliveryResponse
import outlet.state.PaymentStatusEvent

internal class ProfileLoadedHandler(val violationService: LockScreenViewModel) : Function1<RequestAbaQrByDeliveryResponse, Unit> {
    override fun invoke(response: RequestAbaQrByDeliveryResponse) : Unit {
        violationService.lockRequest = response.detail
        violationService.state.value = PaymentStatusEvent.RequestAbaQrByDeliverySuccess(response)
    }
}
