package app.merchant.model

import ki.b_2

/**
 * Amount travels as a nullable string; only hash is mutable, starting null.
 */
data class CheckOutValteLioRequest(
    @b_2("mini_service_id")
    val valteLioId: String,
    @b_2("ccy")
    val currency: String?,
    @b_2("amount")
    val amount: String?,
    @b_2("request_time")
    val timestamp: String?,
    @b_2("hash")
    var hash: String? = null
)
