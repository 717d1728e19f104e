/*
 * Request body asking for an app's last in-store transaction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class InStoreLastTransactionRequest(
    @SerializedName("hash") var hash: String? = null,
    @SerializedName("request_time") val timestamp: String?,
    @SerializedName("_static_value") val staticValue: String = "In-Store_Payment_Status",
    @SerializedName("app_id") val appId: String
)
