/*
 * Response body with "get_started" and "eligibility" entries, each read by Gson into a
 * CashbackIntroduction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class TermConditionBody(
    @SerializedName("get_started")
    var getStart: CashbackIntroduction,

    @SerializedName("eligibility")
    var eligibility: CashbackIntroduction,
)
