/*
 * Response that Gson fills from JSON, reading the "staffs" array into cashiers alongside a status
 * object.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class CashiersValteLioResponse(

    @SerializedName("staffs")
    var cashiers: List<Cashier>,

    @SerializedName("status")
    var status: ErrorStatus,
)
