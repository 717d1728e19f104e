/*
 * Holds a server answer made of sale trend info, BriteLor data and a status, all read from JSON;
 * two answers are equal only when all three parts are equal by their own equals.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

/**
 * JSON key "data" feeds saleInfo and "items" feeds briteLorData. Renaming these properties
 * leaves the wire format unchanged.
 */
class BriteLorResponse(
    @SerializedName("data")
    val saleInfo: SaleTrendInfo,
    @SerializedName("items")
    val briteLorData: BriteLorData,
    @SerializedName("status")
    val status: ErrorStatus
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriteLorResponse) return false

        if (saleInfo != other.saleInfo) return false
        if (briteLorData != other.briteLorData) return false
        return status == other.status
    }

    /**
     * Mixes the three parts with the multiplier 31, so with part hashes a, b and c the result is
     * 961a + 31b + c, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = saleInfo.hashCode()
        result = 31 * result + briteLorData.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "BriteLorResponse(saleInfo=$saleInfo, briteLorData=$briteLorData, status=$status)"
    }
}
