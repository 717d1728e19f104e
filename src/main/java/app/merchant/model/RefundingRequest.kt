/*
 * Refund request body naming the order uid, the amount as a string, current PIN, optional remark
 * and request time; hash starts null and can be set later.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class RefundingRequest(
    @SerializedName("odro_uid")
    val id: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("current_pin")
    val pin: String,
    @SerializedName("remark")
    val remark: String?,
    @SerializedName("hash")
    var hash: String? = null,
    @SerializedName("request_time")
    val timestamp: String?
)
