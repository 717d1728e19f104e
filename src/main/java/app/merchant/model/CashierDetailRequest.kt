package app.merchant.model

import ki.b_2

/**
 * Hash is the only var and is left to be set after construction.
 */
data class CashierDetailRequest(
    @b_2("user_id")
    val cashierId: String,

    @b_2("hash")
    var hash: String?,

    @b_2("request_time")
    val timestamp: String?
)
