/*
 * Wraps the merchant profile object that Gson reads from the merchant key, and passes equality,
 * hashing and toString through to that one value; merchant is lateinit, so these throw until it is
 * filled.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class BusinessProfilesResponse {
    @SerializedName("merchant")
    lateinit var merchant : BusinessProfileResponse
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusinessProfilesResponse) return false
        if (merchant != other.merchant) return false
        return true
    }

    override fun hashCode(): Int {
        return merchant.hashCode()
    }

    override fun toString(): String {
        return "BusinessProfilesResponse(" +
                "merchant=$merchant" +
                ")"
    }
}
