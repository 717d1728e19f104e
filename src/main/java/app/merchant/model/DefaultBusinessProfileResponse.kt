/*
 * Models a response that names a merchant and its default outlet, with an expiry string, a status
 * and an optional token, all read by Gson from JSON. Equality, hashing and the text form cover all
 * five fields, while merchantProfile only forwards to merchant.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class DefaultBusinessProfileResponse {
    @SerializedName("merchant")
    lateinit var merchant: MerchantProfile

    @SerializedName("default_outlet")
    lateinit var defaultOutlet: Outlet

    @SerializedName("expired_in")
    lateinit var expiredIn: String

    @SerializedName("status")
    lateinit var status: ErrorStatus

    @SerializedName("token")
    var token: String? = null

    /** The business the session switched to (merchant). */
    val merchantProfile: MerchantProfile
        get() = merchant

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultBusinessProfileResponse) return false

        if (merchant != other.merchant) return false
        if (defaultOutlet != other.defaultOutlet) return false
        if (expiredIn != other.expiredIn) return false
        if (status != other.status) return false
        if (token != other.token) return false

        return true
    }

    /**
     * Token is the only nullable field, so it adds 0 to the hash when absent. The other fields are
     * lateinit and throw if they are read before being set.
     */
    override fun hashCode(): Int {
        var result = merchant.hashCode()
        result = 31 * result + defaultOutlet.hashCode()
        result = 31 * result + expiredIn.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    /**
     * The text form labels defaultOutlet as primaryOutlet.
     */
    override fun toString(): String {
        return "DefaultBusinessProfileResponse(merchant=$merchant, primaryOutlet=$defaultOutlet, expiredIn=$expiredIn, status=$status, token=$token)"
    }
}
