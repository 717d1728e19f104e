package app.merchant.model

import ki.b_2

/**
 * All three properties are vars, and none is nullable.
 */
data class PaymentLinkResponse(
    @b_2("payment_link")
    var paymentLink: String,
    @b_2("qr_string")
    var qrString: String,
    @b_2("status")
    var status: ApiStatus
)
