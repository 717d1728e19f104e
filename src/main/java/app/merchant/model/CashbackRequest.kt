package app.merchant.model

import ki.b_2

class CashbackRequest(cashbackId: String, timestamp: String) {
    @b_2("cp_uid")
    val cpUid: String = cashbackId

    @b_2("request_time")
    val requestTime: String = timestamp

    /**
     * Starts null; it is the only field that can be set after construction.
     */
    @b_2("hash")
    var hash: String? = null
}
