package app.merchant.model

import ki.b_2

/**
 * Fixed 25 per page, with hash null; other search fields keep the TransactionSearchRequest
 * defaults.
 */
class MerchantUidRequest(merchantUid: String,
                         page: String?,
                         reqTime: String) : TransactionSearchRequest(page = page, limit = "25", requestTime = reqTime, hash = null) {

    @b_2("merchant_uid")
    val merchantUid: String = merchantUid
}
