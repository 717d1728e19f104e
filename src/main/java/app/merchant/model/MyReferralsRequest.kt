/*
 * Referral search built on TransactionSearchRequest, with pagination fixed at 25 and an added
 * constant staticValue field.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class MyReferralsRequest(
    page: String?, reqTime: String) :
    TransactionSearchRequest(page = page, pagination = "25", requestTime = reqTime) {

    @SerializedName("staticValue")
    private val staticValue: String = "my-referrals"
}
