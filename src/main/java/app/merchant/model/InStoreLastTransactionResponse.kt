/*
 * Holds the status of a last-transaction lookup, a token with its expiry, and the transaction,
 * which may be null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class InStoreLastTransactionResponse(
    @SerializedName("status") var status: ErrorStatus,
    @SerializedName("token") var token: String?,
    @SerializedName("expired_in") var expiredIn: String,
    @SerializedName("transaction") var transaction: LastTransaction?
)
