package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * token and transaction are nullable, and expiredIn stays a string.
 */
data class InStoreLastTransactionResponse(
    @SerializedName("status") var status: ApiStatus,
    @SerializedName("token") var token: String?,
    @SerializedName("expired_in") var expiredIn: String,
    @SerializedName("transaction") var transaction: LastTransaction?
)
