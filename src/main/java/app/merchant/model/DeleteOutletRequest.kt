package app.merchant.model

import ki.b_2

/**
 * @property outletId id of the outlet
 * @property pin current PIN
 * @property timestamp time of request
 */

data class DeleteOutletRequest(

    internal @b_2("outlet_id")

    val outletId: String,

    @b_2("_method")
    private val method: String = "DELETE",

    @b_2("current_pin")
    var pin: String,

    @b_2("request_time")
    val timestamp: String?,

    @b_2("hash")
    var hash: String? = null

)
