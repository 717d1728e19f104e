/*
 * Builds a user-list search on TransactionSearchRequest, fixing the order to full_name ascending
 * and adding a user_group of all; the internal constructor limits creation to this module.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class UserListRequest internal constructor(
    businessProfileId: String?,
    page: String?,
    pagination: String?,
    reqTime: String
) : TransactionSearchRequest(
    businessProfileId,
    page = page,
    pagination = pagination,
    orderBy = "full_name",
    orderType = "asc",
    requestTime = reqTime
) {
    @SerializedName("user_group")
    val userGroup: String = "all"
}
