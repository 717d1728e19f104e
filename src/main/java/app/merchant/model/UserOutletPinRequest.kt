/*
 * Gson request body for a user outlet PIN; hash is declared outside the constructor, so it can
 * only be assigned after construction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class UserOutletPinRequest(
    @SerializedName("user_outlet_id")
    val userOutletId:String?,
    @SerializedName("current_pin")
    var currentPin:String?,
    @SerializedName("request_time")
    val requestTime:String?) {
    @SerializedName("hash")
    var hash:String?=null

}
