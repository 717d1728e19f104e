package app.api2

import app.merchant.model.QrInfoResponse
import app.merchant.model.RequestQrByDelivery
import app.merchant.model.RequestQrByDeliveryResponse
import java.util.ArrayList

/**
 * ArrayList<*> accepts lists of any element type.
 */
interface UploadApi {
    fun observeAttachments(lang: String?): ek.p_2<QrInfoResponse?>?
    fun submitAttachmentsWithNote(
        path: String?,
        qr: String?, keys: String?, number: String?,
        lang: String?,
        files: ArrayList<*>?,
        note: String?
    ): ek.p_2<*>?
    fun uploadImage(request: RequestQrByDelivery?): ek.p_2<RequestQrByDeliveryResponse?>?
    fun submitAttachments(
        path: String?,
        amount: String?, remarks: String?, currency: String?,
        lang: String?,
        files: ArrayList<*>?
    ): pk.j_2?
    fun uploadFiles(
        path: String?,
        amount: String?, remarks: String?,
        files: ArrayList<*>?, note: String?
    ): ek.p_2<*>?
}
