/*
 * Zone check result: is_valid_zone arrives as an integer, not a boolean, together with the
 * response status.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class ZoneValidationResponse(
        @SerializedName("is_valid_zone")
        var isValidZone: Int,
        @SerializedName("status")
        var status: ErrorStatus
)
