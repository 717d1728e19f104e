package app.merchant.model

import ki.b_2

/**
 * hash defaults to null so it can be filled in afterward.
 */
data class GetAbaQrInfoRequest(
    @b_2("outlet_id") val outletId: String,
    @b_2("request_time") val timestamp: String?,
    @b_2("hash") var hash: String? = null,
)
