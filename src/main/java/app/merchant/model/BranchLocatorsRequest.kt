package app.merchant.model

import ki.b_2

data class BranchLocatorsRequest(
    @b_2("static_value")
    val staticValue: String,

    @b_2("get_provinces")
    val isGetProvinces: Int,

    @b_2("request_time")
    val timestamp: String?,

    @b_2("hash")
    var hash: String?
) {
    /**
     * Fixed static value and province flag 1; hash starts null and is set later.
     */
    constructor(timestamp: String?) : this("map-location", 1, timestamp, null)
}
