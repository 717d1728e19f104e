/*
 * Request body whose key defaults to "app_tnc_join_cashback"; the request time and hash have no
 * defaults and must be passed.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class TermConditionRequest(
    @SerializedName("key")
    val key: String = "app_tnc_join_cashback",

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String?,
)
