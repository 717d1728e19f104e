/*
 * Sends a Telegram group id to be checked, with a request time and a hash, as JSON; equality and
 * hashing cover all three fields, hash included.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class VerifyTelegramGroupIdRequest(
    @SerializedName("telegram_group_id")
    val telegramGroupId: String,
    @SerializedName("request_time")
    val requestTime: String?,
    @SerializedName("hash")
    var hash: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyTelegramGroupIdRequest) return false

        if (telegramGroupId != other.telegramGroupId) return false
        if (requestTime != other.requestTime) return false
        return hash == other.hash
    }

    /**
     * With requestTime and hash both null the result is 961 times the hash of the group id; Int
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = telegramGroupId.hashCode()
        result = 31 * result + (requestTime?.hashCode() ?: 0)
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VerifyTelegramGroupIdRequest(telegramGroupId=$telegramGroupId, timestamp=$requestTime, hash=$hash)"
    }
}
