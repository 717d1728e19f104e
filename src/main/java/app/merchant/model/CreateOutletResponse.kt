package app.merchant.model

import ki.b_2

/**
 * Status and outlet are non-null; the linkable cashier total is numeric.
 */
data class CreateOutletResponse(
    @field:b_2("status") var status: ApiStatus,
    @field:b_2("outlet" ) var outlet: Outlet2,
    @field:b_2("total_linkable_cashier") var totalLinkableCashier: Int
)
