/*
 * Reads the outcome of a transaction check from JSON: id, date, status text, amount, currency,
 * payment status and session expiry, all nullable. isApproved judges success from the status text
 * alone, and equals and hashCode cover all seven fields.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class CheckTransactionValteLioResponse(
    @SerializedName("tran_id")
    val tranId: String?,
    @SerializedName("tran_date")
    val tranDate: String?,
    @SerializedName("tran_status")
    val tranStatus: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("status")
    val status: PaymentStatus?,
    @SerializedName("session_expired_in")
    val sessionExpiredIn: String?
) {
    /**
     * The match is exact and case-sensitive: "APPROVED" gives true, while "approved", any other
     * text or a missing tran_status (null) gives false; the status field plays no part.
     */
    fun isApproved(): Boolean = tranStatus == "APPROVED"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckTransactionValteLioResponse) return false

        if (tranId != other.tranId) return false
        if (tranDate != other.tranDate) return false
        if (tranStatus != other.tranStatus) return false
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        if (status != other.status) return false
        return sessionExpiredIn == other.sessionExpiredIn
    }

    override fun hashCode(): Int {
        // The result starts from 0 when tranId is null, and each later null field also adds 0
        // after the multiply by 31.
        var result = tranId?.hashCode() ?: 0
        result = 31 * result + (tranDate?.hashCode() ?: 0)
        result = 31 * result + (tranStatus?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (sessionExpiredIn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckTransactionValteLioResponse(tranId=$tranId, tranDate=$tranDate, tranStatus=$tranStatus, amount=$amount, currency=$currency, status=$status, sessionExpiredIn=$sessionExpiredIn)"
    }

}
