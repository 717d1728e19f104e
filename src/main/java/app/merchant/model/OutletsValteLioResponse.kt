package app.merchant.model

import ki.b_2

/**
 * Both lateinit properties must be assigned before equals, hashCode or toString runs. Otherwise
 * UninitializedPropertyAccessException is thrown.
 */
class OutletsValteLioResponse {

    @b_2("outlets")
    lateinit var outlets : List<OutletSummary2>

    @b_2("status")
    lateinit var status: Status2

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
