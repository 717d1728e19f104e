/*
 * Reads cashback limits, a review period, a status, a token and the session expiry from JSON, with
 * every field nullable and every number kept as text; it overrides no equality, so two instances
 * are equal only when they are the same object.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class CashbackSettingsResponse(
    @SerializedName("min_cashback_percentage")
    val minCashbackPercentage: String?,
    @SerializedName("max_cashback_amount")
    val maxCashbackAmount: String?,
    @SerializedName("cashback_in_review_period")
    val cashbackInReviewPeriod: String?,
    @SerializedName("min_of_max_cashback_amount")
    val minOfMaxCashbackAmount: String?,
    @SerializedName("status")
    val status: ErrorStatus?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("session_expired_in")
    val sessionExpiredIn: String?,
) {
    /** The lowest cashback percentage allowed, as the set-up form reads it. */
    val minPercentage: String? get() = minCashbackPercentage
}
