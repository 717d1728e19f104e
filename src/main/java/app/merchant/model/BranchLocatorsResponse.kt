/*
 * Gson model for the branch-locator reply, pairing the location data under "data" with an
 * ErrorStatus under "status".
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class BranchLocatorsResponse(
    @SerializedName("data")
    var branchLocators: BranchLocatorsData,
    @SerializedName("status")
    var status: ErrorStatus
)
