/*
 * Carries a transaction id and a request time for a check request, plus a hash that is set
 * separately after construction through setHash; the Gson names map them to tran_id, request_time
 * and hash.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class CheckTransactionValteLioRequest {
    constructor(tranId: String?, timeStamp: String?) {
        this.tranId = tranId
        this.requestTime = timeStamp
    }

    @SerializedName("tran_id")
    private val tranId: String?

    @SerializedName("request_time")
    val requestTime: String?

    @SerializedName("hash")
    private var hash: String? = null

    /**
     * Call after construction and before the request is compared or sent, since hash takes part in
     * equals and hashCode and stays null until set.
     */
    fun setHash(hash: String?) {
        this.hash = hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckTransactionValteLioRequest) return false

        if (tranId != other.tranId) return false
        if (requestTime != other.requestTime) return false
        if (hash != other.hash) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tranId.hashCode()
        result = 31 * result + (requestTime?.hashCode() ?: 0)
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckTransactionValteLioRequest(" +
                "tranId=$tranId, " +
                "timestamp=$requestTime, " +
                "hash=$hash" +
                ")"
    }
}
