package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * togglePaymentMethod is sent as a string, and hash is mutable so it can be filled after
 * construction.
 */
data class TogglePaymentMethodRequest(
    @SerializedName("business_profile_id") val businessProfileId: String,
    @SerializedName("payment_method") val paymentMethodId: String,
    @SerializedName("payment_method_enable") val togglePaymentMethod: String,
    @SerializedName("current_pin") val pin: String,
    @SerializedName("request_time") val timestamp: String?,
    @SerializedName("hash") var hash: String? = null
)
