/*
 * Gson target for a list of outlets plus a status, with equality, hashing and text form written
 * out by hand.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class OutletsValteLioResponse {

    /**
     * Both fields are lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException if either field was never set, for example when the
     * JSON lacks its key.
     */
    @SerializedName("outlets")
    lateinit var outlets : List<OutletSummary2>

    @SerializedName("status")
    lateinit var status: ErrorStatus

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutletsValteLioResponse) return false

        if (outlets != other.outlets) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = outlets.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "OutletsValteLioResponse(outlets=$outlets, status=$status)"
    }
}
