/*
 * Gson body ordering ABA QR items for pickup at a branch for one outlet; it carries the PIN and
 * request time, plus a hash that may be null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class RequestAbaQrByPickUp(
    @SerializedName("outlet_id")
    val outletId: String,
    @SerializedName("pickup_branch")
    val pickupBranch: String,
    @SerializedName("branch_address")
    val branchAddress: String,
    @SerializedName("items")
    val items: String,
    @SerializedName("current_pin")
    val pin: String,
    @SerializedName("hash")
    var hash: String?,
    @SerializedName("request_time")
    val timestamp: String?,
)
