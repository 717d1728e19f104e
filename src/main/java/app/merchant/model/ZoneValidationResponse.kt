package app.merchant.model

import ki.SerializedName

/**
 * isValidZone stays an Int as received and is not converted to a Boolean.
 */
data class ZoneValidationResponse(
        @SerializedName("is_valid_zone")
        var isValidZone: Int,
        @SerializedName("status")
        var status: Status
)
