package app.merchant.model

import ki.b_2

class QrDetailRequest(outletId: String, requestTime: String) {

    @b_2("outlet_id")
    val outletId: String = outletId

    /**
     * The same value for every instance; callers supply only the outlet and request time.
     */
    @b_2("static_val")
    val staticVal: String = "widget-qr-detail"

    @b_2("request_time")
    val requestTime: String = requestTime

    @b_2("hash")
    var hash: String? = null
}
