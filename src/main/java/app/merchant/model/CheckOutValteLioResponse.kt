/*
 * Holds a checkout response: a transaction id, a deeplink, store links, a PaymentStatus and a
 * session expiry string, all nullable and filled by Gson. Only tranId and deeplink are public. The
 * other four are private with no getters, so they reach outside code only through equals, hashCode
 * and toString.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class CheckOutValteLioResponse {
    /**
     * Declared val with a null initializer, but Gson writes the field by reflection, so after
     * parsing it holds the JSON value.
     */
    @SerializedName("tran_id")
    val tranId: String? = null

    @SerializedName("deeplink")
    val deeplink: String? = null

    @SerializedName("app_store")
    private val appStore: String? = null

    @SerializedName("play_store")
    private val playStore: String? = null

    @SerializedName("status")
    private val status: PaymentStatus? = null

    @SerializedName("session_expired_in")
    private val sessionExpiredIn: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is CheckOutValteLioResponse)
            return false

        if (tranId != other.tranId)
            return false

        if (deeplink != other.deeplink)
            return false

        if (appStore != other.appStore)
            return false

        if (playStore != other.playStore)
            return false

        if (status != other.status)
            return false

        if (sessionExpiredIn != other.sessionExpiredIn)
            return false

        return true
    }

    override fun hashCode(): Int {
        // tranId is nullable; Kotlin's hashCode on a null reference returns 0, so a missing id
        // does not throw.
        var result = tranId.hashCode()

        result = 31 * result + (deeplink?.hashCode() ?: 0)

        result = 31 * result + (appStore?.hashCode() ?: 0)

        result = 31 * result + (playStore?.hashCode() ?: 0)

        result = 31 * result + (status?.hashCode() ?: 0)

        result = 31 * result + (sessionExpiredIn?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "CheckOutValteLioResponse(tranId=$tranId, deeplink=$deeplink, appStore=$appStore, " +
                "playStore=$playStore, status=$status, sessionExpiredIn=$sessionExpiredIn)"
    }

}
