/*
 * Request body that asks for one cashback's details by its id and request time. The hash field
 * starts null and can be set later.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class CashbackDetailRequest(cashbackId: String, timestamp: String) {
    @SerializedName("cp_uid")
    val cpUid: String = cashbackId

    @SerializedName("request_time")
    val requestTime: String = timestamp

    @SerializedName("hash")
    var hash: String? = null
}
