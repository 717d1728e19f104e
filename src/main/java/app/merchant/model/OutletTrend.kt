package app.merchant.model

import ki.b_2

/**
 * A plain class, not a data class, so there is no generated equals, copy or toString.
 */
class OutletTrend(
    @b_2("outlet_id")
    val outletId: String,
    @b_2("outlet_name")
    val outletName: String,
    @b_2("percentage")
    val percentage: Float,
    @b_2("percentage_format")
    val percentageFormat: String
) : Trend()
