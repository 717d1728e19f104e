/*
 * Reads a status and one outlet from JSON and keeps any extra data as a raw JSON tree; equality
 * and hashing use only status and outlet, so two answers that differ only in extra are equal.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class OutletDetailResponse(
    @SerializedName("status")
    val status: ErrorStatus,
    @SerializedName("outlet")
    val outlet: Outlet2
) {
    @Transient
    @JvmField
    var cachedHash: Int = 0

    /** Any further data the detail answer carries beside status and outlet. */
    @SerializedName("extra")
    var extra: com.google.gson.JsonElement? = null

    /** The outlet, read as a function as OutletStateConsumer does. */
    fun outlet(): Outlet2 = outlet

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutletDetailResponse) return false

        if (status != other.status) return false
        return outlet == other.outlet
    }

    /**
     * Gives 31 times the status hash plus the outlet hash; extra is left out to match equals.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + outlet.hashCode()
        return result
    }

    override fun toString(): String {
        return "OutletDetailResponse(status=$status, outlet=$outlet)"
    }
}
