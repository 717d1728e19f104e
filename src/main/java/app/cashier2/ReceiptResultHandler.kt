/*
 * Writes ReceivedRequestedAbaQrInfo, carrying the response's info field, to the
 * LockScreenViewModel's payment state.
 */
package app.cashier2

import app.merchant.model.AbaQrInfoResponse
import outlet.state.PaymentStatusEvent

internal class ReceiptResultHandler(val violationService: LockScreenViewModel) : Function1<AbaQrInfoResponse, Unit> {
    override fun invoke(info: AbaQrInfoResponse) : Unit {
        violationService.state.value = PaymentStatusEvent.ReceivedRequestedAbaQrInfo(info.info)
    }
}
