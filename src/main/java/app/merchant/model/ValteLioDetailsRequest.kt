package app.merchant.model

import ki.b_2

/**
 * Hash defaults to null and is a var, so it can be filled later.
 */
data class ValteLioDetailsRequest (
    @b_2("id")
    val tranId: String,
    @b_2("request_time")
    val timestamp:String?,

    @b_2("hash")
    var hash: String? = null
        )
