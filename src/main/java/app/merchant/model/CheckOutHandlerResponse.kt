/*
 * Holds a checkout's amount and currency as strings; the account may be null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class CheckOutHandlerResponse(
    @SerializedName("account") var account: String?,
    @SerializedName("amount") var amount: String,
    @SerializedName("currency") var currency: String
)
