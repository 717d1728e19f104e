/*
 * Links an outlet to a Telegram group by sending the group id, request time, current PIN and hash
 * as JSON; hash is a constructor parameter but stays mutable, and equality, hashing and the log
 * text cover all five fields in one order.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class LinkTelegramRequest(
    @SerializedName("outlet_id")
    val outletId: String,
    @SerializedName("telegram_group_id")
    val telegramGroupId: String,
    @SerializedName("request_time")
    val requestTime: String?,
    @SerializedName("current_pin")
    val currentPin: String,
    @SerializedName("hash")
    var hash: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkTelegramRequest) return false

        if (outletId != other.outletId) return false
        if (telegramGroupId != other.telegramGroupId) return false
        if (requestTime != other.requestTime) return false
        if (currentPin != other.currentPin) return false
        return hash == other.hash
    }

    /**
     * The field order here matches equals, so requestTime comes third and currentPin fourth; a
     * null requestTime or hash adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = outletId.hashCode()
        result = 31 * result + telegramGroupId.hashCode()
        result = 31 * result + (requestTime?.hashCode() ?: 0)
        result = 31 * result + currentPin.hashCode()
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkTelegramRequest(outletId=$outletId, telegramGroupId=$telegramGroupId, timestamp=$requestTime, pin=$currentPin, hash=$hash)"
    }
}
