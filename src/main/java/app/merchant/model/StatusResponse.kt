/*
 * Gson-mapped reply that carries a required status and an optional token, compared, hashed and
 * printed field by field.
 */
package app.merchant.model

import com.daltabex.payway.core.util.exception.ErrorStatus
import com.google.gson.annotations.SerializedName

/**
 * Response holding an [ErrorStatus] and an optional token.
 */

class StatusResponse {

    /**
     * The field is lateinit, so equals, hashCode and toString throw if the status key was absent
     * and the field was never set.
     */
    @SerializedName("status")
    lateinit var status: ErrorStatus

    @SerializedName("token")
    var token: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusResponse) return false

        if (status != other.status) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null token adds 0, so responses that differ only by a missing token still hash
        // consistently with equals.
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StatusResponse(status=$status, token=$token)"
    }

    companion object
}
