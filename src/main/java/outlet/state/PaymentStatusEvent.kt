/*
 * Payment progress signals as a sealed hierarchy: bare objects for stage changes, and data classes
 * carrying QR info, a delivery QR response, a paid flag or a wrapped error.
 */
package outlet.state

import app.merchant.model.AbaQrInfoResponse
import app.merchant.model.RequestAbaQrByDeliveryResponse
import com.daltabex.payway.core.util.exception.WrappedException

sealed class PaymentStatusEvent {
    /**
     * The info is nullable, so this event can arrive without QR details.
     */
    data class ReceivedRequestedAbaQrInfo(val info: AbaQrInfoResponse.Info?) : PaymentStatusEvent()
    object Pending : PaymentStatusEvent()
    object Started : PaymentStatusEvent()
    object Requested : PaymentStatusEvent()
    object Completed : PaymentStatusEvent()

    data class RequestAbaQrByDeliverySuccess(val response: RequestAbaQrByDeliveryResponse) : PaymentStatusEvent()
    data class Error(val e: WrappedException) : PaymentStatusEvent()

    data class CheckDeliveryPaymentStatus(val isPaid: Boolean) : PaymentStatusEvent()

}
