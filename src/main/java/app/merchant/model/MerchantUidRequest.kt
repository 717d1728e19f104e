/*
 * Transaction search request keyed by merchant uid. It fixes the page size at 25 and passes a null
 * hash to the parent request.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class MerchantUidRequest(merchantUid: String,
                         page: String?,
                         reqTime: String) : TransactionSearchRequest(page = page, pagination = "25", requestTime = reqTime, hash = null) {

    @SerializedName("merchant_uid")
    val merchantUid: String = merchantUid
}
