package app.merchant.model

import ki.b_2

data class RequestAbaQrByDeliveryResponse(
    @b_2("abapay_deeplink")
    var abaPayDeepLink: String,
    @b_2("app_store")
    var appStore: String,
    @b_2("play_store")
    var playStore: String,
    @b_2("tran_id")
    var tranId: String,
    @b_2("status")
    var status: ApiStatus,
    @b_2("token")
    var token: String?,
    @b_2("expired_in")
    var expiredIn: String
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var detail: RequestAbaQrByDelivery? = null
}
