/*
 * Builds a QR request from amount, QR type, outlet id and request time, with three fee fields set
 * to empty strings and a hash set later through setHash. Equality and hashing cover all eight
 * fields, so two requests match only once their hashes match too.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class QrRequest(
    @SerializedName("amount") private val amount: String,
    @SerializedName("qr_type") private val qrType: String?,
    @SerializedName("outlet_id") private val outletId: String?,
    @SerializedName("request_time") val requestTime: String?
) {
    /**
     * Set to empty strings here and changed by no member, so a request built by the constructor
     * carries empty strings under these three keys.
     */
    @SerializedName("tip_convenience")
    private val tip: String = ""
    @SerializedName("convenience_fee_fixed")
    private val convenienceFeeFixed: String = ""

    @SerializedName("tip_convenience_fee_percentage")
    private val tipFeePercentage: String = ""

    /**
     * Null until setHash is called; Gson by default leaves null fields out of its JSON, so a
     * request serialized before setHash has no hash key.
     */
    @SerializedName("hash")
    private var hash: String? = null
    fun setHash(hash: String?) {
        this.hash = hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrRequest) return false

        if (amount != other.amount) return false
        if (qrType != other.qrType) return false
        if (tip != other.tip) return false
        if (convenienceFeeFixed != other.convenienceFeeFixed) return false
        if (tipFeePercentage != other.tipFeePercentage) return false
        if (outletId != other.outletId) return false
        if (requestTime != other.requestTime) return false
        if (hash != other.hash) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + (qrType?.hashCode() ?: 0)
        result = 31 * result + (tip?.hashCode() ?: 0)
        result = 31 * result + (convenienceFeeFixed?.hashCode() ?: 0)
        result = 31 * result + (tipFeePercentage?.hashCode() ?: 0)
        result = 31 * result + (outletId?.hashCode() ?: 0)
        result = 31 * result + (requestTime?.hashCode() ?: 0)
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QrRequest(" +
                "amount=$amount, " +
                "qrType=$qrType, " +
                "tip=$tip, " +
                "fixFreeTip=$convenienceFeeFixed, " +
                "tipFeePercentage=$tipFeePercentage, " +
                "outletId=$outletId, " +
                "timestamp=$requestTime, " +
                "hash=$hash" +
                ")"
    }

}
