/*
 * Gson target for the create-outlet reply: the reply's error status, the created outlet and the
 * total number of linkable cashiers.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class CreateOutletResponse(
    @field:SerializedName("status") var status: ErrorStatus,
    @field:SerializedName("outlet" ) var outlet: Outlet2,
    @field:SerializedName("total_linkable_cashier") var totalLinkableCashier: Int
)
