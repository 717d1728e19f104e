package app.merchant.model

import ki.b_2

/**
 * @property cashierId id of the cashier
 * @property pin current PIN
 * @property timestamp time of request
 */
data class DeleteCashierRequest(

    internal @b_2("user_id")

    val cashierId: String,

    @b_2("_method")
    private val method: String = "DELETE",

    @b_2("current_pin")
    val pin: String,

    @b_2("request_time")
    val timestamp: String?,

    @b_2("hash")
    var hash: String? = null

)
