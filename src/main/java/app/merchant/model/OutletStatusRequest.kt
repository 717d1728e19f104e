package app.merchant.model

import ki.b_2

data class OutletStatusRequest(
        @b_2("outlet_id") val outletId: String,
        @b_2("disable_status") val status: String,
        @b_2("current_pin") val pin: String,
        @b_2("_method") val method: String = "PUT",
        @b_2("request_time") val timestamp: String?,
        @b_2("hash") var hash: String? = null,
)
