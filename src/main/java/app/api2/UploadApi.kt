/*
 * Declares outlet calls: an AbaQrInfoResponse lookup, a typed request built from a
 * RequestAbaQrByDelivery model, and three untyped Singles built from raw strings and an item list.
 */
package app.api2

import app.merchant.model.AbaQrInfoResponse
import app.merchant.model.RequestAbaQrByDelivery
import app.merchant.model.RequestAbaQrByDeliveryResponse
import io.reactivex.Single
import java.util.ArrayList

interface UploadApi {
    fun observeAttachments(outletId: String): Single<AbaQrInfoResponse>
    /**
     * Takes the same inputs as submitAttachments plus a non-null note.
     */
    fun submitAttachmentsWithNote(
        outletId: String,
        tranId: String,
        deliveryFee: String,
        deliveryAddress: String,
        latLng: String,
        items: ArrayList<*>,
        note: String
    ): Single<*>
    fun uploadImage(request: RequestAbaQrByDelivery): Single<RequestAbaQrByDeliveryResponse>
    fun submitAttachments(
        outletId: String,
        tranId: String,
        deliveryFee: String,
        deliveryAddress: String,
        latLng: String,
        items: ArrayList<*>
    ): Single<*>
    /**
     * Takes a pickup branch and its address in place of the delivery fee, address and coordinates;
     * items has no declared element type.
     */
    fun uploadFiles(
        outletId: String,
        pickupBranch: String,
        branchAddress: String,
        items: ArrayList<*>,
        note: String
    ): Single<*>
}
