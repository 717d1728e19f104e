/*
 * Holds a response that lists business profiles under the merchants key together with a status
 * object, both filled by Gson. equals and hashCode read both lateinit fields, so they throw if the
 * JSON lacked either key.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class BusinessProfilesValteLioResponse {
    @SerializedName("merchants")
    lateinit var businessProfiles: List<BusinessProfilePayload>
        private set

    /**
     * Private with no getter, so outside code sees it only through equals, hashCode and toString.
     */
    @SerializedName("status")
    private lateinit var status: ErrorStatus

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is BusinessProfilesValteLioResponse)
            return false

        if (businessProfiles != other.businessProfiles)
            return false

        if (status != other.status)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = businessProfiles.hashCode()

        result = 31 * result + status.hashCode()

        return result
    }

    override fun toString(): String {
        return "BusinessProfilesValteLioResponse(businessProfiles=$businessProfiles, status=$status)"
    }
}
