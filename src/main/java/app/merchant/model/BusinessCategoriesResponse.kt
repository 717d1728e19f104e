/*
 * Gson-mapped reply that pairs an ErrorStatus with the list of BusinessCategory entries from the
 * server.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class BusinessCategoriesResponse(
    @SerializedName("status")
    var status: ErrorStatus,

    @SerializedName("categories")
    var categories: ArrayList<BusinessCategory>
)
