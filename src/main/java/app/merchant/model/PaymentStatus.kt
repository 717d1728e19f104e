/*
 * Holds a payment status with a code, a message and a transaction id, all nullable and private,
 * filled by Gson and nested in CheckOutValteLioResponse. With no getters, its values surface only
 * through equals, hashCode and toString.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class PaymentStatus {

    @SerializedName("code")
    private var code: String? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("tran_id")
    private var tranId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is PaymentStatus)
            return false

        if (code != other.code)
            return false

        if (message != other.message)
            return false

        if (tranId != other.tranId)
            return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, so a status with all three fields null hashes to 0.
        var result = code?.hashCode() ?: 0

        result = 31 * result + (message?.hashCode() ?: 0)

        result = 31 * result + (tranId?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        // Printed under the name CheckOutStatus.
        return "CheckOutStatus(code=$code, message=$message, tranId=$tranId)"
    }
}
