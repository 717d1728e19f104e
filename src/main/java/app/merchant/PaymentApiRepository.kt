/*
 * Builds signed pickup and delivery checkout requests and sends them through PosApi. Item lists
 * are turned into JSON with Gson and encrypted by KeyedStringCipher.encodeBase64, and notes are
 * encrypted with cryptUtil. Each request carries a timestamp and a cryptUtil.sign hash over its
 * fields. All of this is worked out when a method is called, not per subscription. The position of
 * preference.name in the signed values changes from method to method, so each argument order has
 * to stay as written.
 */
package app.merchant

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.crypto2.KeyedStringCipher
import app.merchant.model.RequestAbaQrByDelivery
import app.merchant.model.RequestAbaQrByDeliveryResponse
import app.merchant.model.RequestAbaQrByPickUp
import app.merchant.model.GetAbaQrInfoRequest
import app.merchant.model.AbaQrInfoResponse
import app.preferences.ContentView
import com.google.gson.Gson
import app.api2.UploadApi
import app.util.BundleUtils
import app.merchant.model.SuccessResponse
import io.reactivex.Single

class PaymentApiRepository constructor(
    private val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor,
    private val apiService: PosApi,
    private val gson: Gson
) : UploadApi {

    override fun uploadFiles(
        outletId: String,
        pickupBranch: String,
        branchAddress: String,
        items: ArrayList<*>,
        note: String
    ): Single<SuccessResponse> {
        val timestamp = BundleUtils.currentTime()
        val merchantUid = preference.name

        // items is untyped, so its JSON depends on how Gson reflects over the element classes. An
        // empty list becomes "[]" before encryption.
        val itemsJson = gson.toJson(items)
        val txnItemsEncrypted = KeyedStringCipher.encodeBase64(cryptUtil, itemsJson)
        val encryptedNote = cryptUtil.encrypt(note)

        // Hash covers: outletId, timestamp, pickupBranch, encryptedNote, branchAddress, merchantUid, txnItemsEncrypted
        val signature = cryptUtil.sign(
            outletId,
            timestamp,
            pickupBranch,
            encryptedNote,
            branchAddress,
            merchantUid,
            txnItemsEncrypted
        )

        // The constructor order differs from the signing order. The note and items are sent in the
        // same encrypted form that was signed.
        val baseRequest =
            RequestAbaQrByPickUp(
                outletId,
                pickupBranch,
                branchAddress,
                txnItemsEncrypted,
                encryptedNote,
                signature,
                timestamp
            )
        return apiService.requestPickupAtBranch(baseRequest)
    }

    /**
     * The hash is set after construction. Its signed values are the merchant uid, outletId and
     * timestamp.
     */
    override fun observeAttachments(outletId: String): Single<AbaQrInfoResponse> {
        val timestamp = BundleUtils.currentTime()
        val baseRequest = GetAbaQrInfoRequest(outletId, timestamp)
        val signature = cryptUtil.sign(preference.name, outletId, timestamp)
        baseRequest.hash = signature
        return apiService.getLastRequestQrInfo(baseRequest)
    }

    /**
     * Signs deliveryFee together with the other delivery fields, and no note is involved.
     */
    override fun submitAttachments(
        outletId: String,
        tranId: String,
        deliveryFee: String,
        deliveryAddress: String,
        latLng: String,
        items: ArrayList<*>
    ): Single<RequestAbaQrByDeliveryResponse> {
        val timestamp = BundleUtils.currentTime()
        val merchantUid = preference.name

        val itemsJson = gson.toJson(items)
        val txnItemsEncrypted = KeyedStringCipher.encodeBase64(cryptUtil, itemsJson)
        // Hash covers: timestamp, outletId, tranId, merchantUid, txnItemsEncrypted, deliveryFee, deliveryAddress, latLng
        val hash = cryptUtil.sign(
            timestamp,
            outletId,
            tranId,
            merchantUid,
            txnItemsEncrypted,
            deliveryFee,
            deliveryAddress,
            latLng
        )

        // The final argument, the note, is null for this variant.
        val baseRequest = RequestAbaQrByDelivery(
            outletId,
            tranId,
            deliveryFee,
            deliveryAddress,
            latLng,
            txnItemsEncrypted,
            hash,
            timestamp,
            null
        )

        // The response is given the request it answered through detail, so later code has the
        // exact signed fields that were sent.
        return apiService.requestDeliveryCheckout(baseRequest).map { response ->
            response.detail = baseRequest
            response
        }
    }

    /**
     * This variant signs the encrypted note but leaves deliveryFee out of the hash, even though
     * the fee is still sent. It posts to requestFreeDelivery instead of requestDeliveryCheckout.
     */
    override fun submitAttachmentsWithNote(
        outletId: String,
        tranId: String,
        deliveryFee: String,
        deliveryAddress: String,
        latLng: String,
        items: ArrayList<*>,
        note: String
    ): Single<SuccessResponse> {
        val timestamp = BundleUtils.currentTime()
        val merchantUid = preference.name

        val itemsJson = gson.toJson(items)
        val txnItemsEncrypted = KeyedStringCipher.encodeBase64(cryptUtil, itemsJson)
        val encryptedNote = cryptUtil.encrypt(note)
        // Hash covers: timestamp, outletId, tranId, merchantUid, txnItemsEncrypted, deliveryAddress, latLng, encryptedNote
        val hash = cryptUtil.sign(
            timestamp,
            outletId,
            tranId,
            merchantUid,
            txnItemsEncrypted,
            deliveryAddress,
            latLng,
            encryptedNote
        )

        val baseRequest = RequestAbaQrByDelivery(
            outletId,
            tranId,
            deliveryFee,
            deliveryAddress,
            latLng,
            txnItemsEncrypted,
            hash,
            timestamp,
            encryptedNote
        )

        return apiService.requestFreeDelivery(baseRequest)
    }

    /**
     * Re-signs the given request in place: its timestamp and hash are overwritten on the caller's
     * object. The signed values start with tranId and end with request.items as stored. The note
     * is not signed. The request goes to the same endpoint as submitAttachments.
     */
    override fun uploadImage(request: RequestAbaQrByDelivery): Single<RequestAbaQrByDeliveryResponse> {
        val timestamp = BundleUtils.currentTime()

        request.timestamp = timestamp
        val signature = cryptUtil.sign(
            request.tranId,
            request.outletId,
            request.timestamp,
            preference.name,
            request.deliveryAddress,
            request.deliveryFee,
            request.deliveryLatLng,
            request.items
        )
        request.hash = signature

        return apiService.requestDeliveryCheckout(request)
    }
}
